// Stand-in for Minecraft's Entity (Mojang's names), not the game's code.
package net.minecraft.world.entity;

import java.util.UUID;

public class Entity {
    private final int id;
    private final UUID uuid;
    private boolean removed;

    public Entity(int id, UUID uuid) {
        this.id = id;
        this.uuid = uuid;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    /**
     * Only sets a flag, while the game also notifies the entity's level callback.
     */
    public void discard() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
