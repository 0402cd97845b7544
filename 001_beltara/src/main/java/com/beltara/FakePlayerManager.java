/*
 * Keeps placeholder entities in a concurrent map keyed by UUID string so they can be taken out
 * later, either by UUID or by entity id. Taking one out both drops it from the map and discards
 * the entity.
 */
package com.beltara;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Entity;

/**
 * Fake players shown until the real one arrives, kept by UUID string.
 */
public class FakePlayerManager {

    private static final Map<String, Entity> FAKES = new ConcurrentHashMap<>();

    public static void addFake(Entity fake) {
        FAKES.put(fake.getUUID().toString(), fake);
    }

    public static void removeFake(String uuid) {
        Entity fake = FAKES.remove(uuid);
        if (fake != null) fake.discard();
    }

    /**
     * The map is keyed by UUID, so finding an entity id means scanning every value; each match is
     * discarded, and an unknown id changes nothing.
     */
    public static void removeFakeByEntityId(int id) {
        FAKES.values().removeIf(fake -> {
            if (fake.getId() != id) return false;
            fake.discard();
            return true;
        });
    }
}
