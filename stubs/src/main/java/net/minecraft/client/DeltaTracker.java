// Stand-in for Minecraft's DeltaTracker (Mojang's names), not the game's code.
package net.minecraft.client;

public interface DeltaTracker {
}
