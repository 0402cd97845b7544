// Stand-in for Minecraft's ActionResult, not the game's code.
package net.minecraft;

public enum class_1269 {
    /**
     * Only one constant here; the game's ActionResult has several.
     */
    field_5811
}
