/*
 * Hooks the client's add-entity packet handling so that, when a player entity spawns, any fake
 * player keyed by that player's UUID string is removed from FakePlayerManager first.
 */
package com.beltara.mixin.client;

import com.beltara.FakePlayerManager;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.EntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public class PlayerSpawnMixin {

    @Inject(method = "handleAddEntity", at = @At("HEAD"))
    private void onPlayerSpawn(ClientboundAddEntityPacket packet, CallbackInfo ci) {
        // Only player spawns are checked; other entity types pass through unchanged.
        if (packet.getType() == EntityType.PLAYER) {
            UUID uuid = packet.getUUID();
            FakePlayerManager.removeFake(uuid.toString());
        }
    }
}
