// Stand-in for Minecraft's ClientboundSetEntityDataPacket (Mojang's names), not the game's code.
package net.minecraft.network.protocol.game;

public record ClientboundSetEntityDataPacket(int id) {
}
