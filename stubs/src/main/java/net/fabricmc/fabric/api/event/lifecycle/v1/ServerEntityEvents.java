// Stand-in for Fabric API's ServerEntityEvents, not Fabric's code. The world is typed class_1937 (the game passes a
// class_3218): Java 17 rejects WhiterPearlHandler's pattern test of a value against its own type; Java 21 takes it.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1297;
import net.minecraft.class_1937;

public final class ServerEntityEvents {
    public static final Event<Load> ENTITY_LOAD = new Event<>(listeners -> (entity, world) -> listeners.forEach(l -> l.onLoad(entity, world)));

    public interface Load {
        void onLoad(class_1297 entity, class_1937 world);
    }
}
