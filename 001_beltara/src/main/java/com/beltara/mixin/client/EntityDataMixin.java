/*
 * Hooks the client's entity-data packet handling so that any fake player registered under the
 * packet's entity id is dropped from FakePlayerManager.
 */
package com.beltara.mixin.client;

import com.beltara.FakePlayerManager;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public class EntityDataMixin {

    /**
     * Injected at HEAD, so removal runs before vanilla applies the data, and for every entity
     * type.
     */
    @Inject(method = "handleSetEntityData", at = @At("HEAD"))
    private void onEntityData(ClientboundSetEntityDataPacket packet, CallbackInfo ci) {
        int id = packet.id();
        FakePlayerManager.removeFakeByEntityId(id);
    }
}
