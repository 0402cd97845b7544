// Stand-in for Minecraft's ClientPacketListener (Mojang's names), not the game's code: the mixins' targets, empty.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;

public class ClientPacketListener {
    public void handleAddEntity(ClientboundAddEntityPacket packet) {
    }

    public void handleSetEntityData(ClientboundSetEntityDataPacket packet) {
    }
}
