// Stand-in for Minecraft's ClientboundAddEntityPacket (Mojang's names), not the game's code.
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;

public class ClientboundAddEntityPacket {
    private final UUID uuid;
    private final EntityType<?> type;

    /**
     * Carries only UUID and type, unlike the game's packet.
     */
    public ClientboundAddEntityPacket(UUID uuid, EntityType<?> type) {
        this.uuid = uuid;
        this.type = type;
    }

    public UUID getUUID() {
        return uuid;
    }

    public EntityType<?> getType() {
        return type;
    }
}
