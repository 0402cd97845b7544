// Stand-in for Minecraft's Properties, not the game's code.
package net.minecraft;

public class class_2741 {
    public static final class_2758 field_12532 = new class_2758("rotation");
}
