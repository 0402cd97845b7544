/*
 * When an ender pearl thrown by a player loads into a server world, each Whiter inside the pearl's
 * hitbox grown by 32 blocks on every side gets resetBanishmentFromPearl with that player.
 */
package com.beltara;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1684;
import net.minecraft.class_3218;

public class WhiterPearlHandler {

    public static void init() {

        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {

            if (!(entity instanceof class_1684 pearl)) return;

            if (!(world instanceof class_3218 serverWorld)) return;

            // Pearls with no owner, or thrown by anything other than a player, are ignored.
            var owner = pearl.method_24921();
            if (!(owner instanceof class_1657 player)) return;

            // Recherche les Whiter autour de la perle
            serverWorld.method_8390(
                    WhiterEntity.class,
                    pearl.method_5829().method_1014(32.0),
                    w -> true
            ).forEach(whiter -> whiter.resetBanishmentFromPearl(player));
        });
    }
}
