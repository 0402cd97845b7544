// Stand-in for Minecraft's CommandRegistryAccess, not the game's code.
package net.minecraft;

public interface class_7157 {
}
