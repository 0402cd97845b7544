// Stand-in for Minecraft's World, not the game's code: it keeps block states by position and its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
    private final boolean isClient;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();

    public class_1937(boolean isClient) {
        this.isClient = isClient;
    }

    public boolean method_8608() {
        return isClient;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean method_22352(class_2338 pos, boolean drop) {
        return blocks.remove(pos) != null;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(e -> !e.method_31481() && type.isInstance(e) && box.method_994(e.method_5829()))
                .map(type::cast).filter(predicate).toList();
    }

    /**
     * A negative distance still limits by its square here; the game treats it as no limit.
     */
    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        return entities.stream().filter(e -> e instanceof class_1657 && !e.method_31481() && e.method_5858(entity) <= maxDistance * maxDistance)
                .map(e -> (class_1657) e).min(Comparator.comparingDouble(e -> e.method_5858(entity))).orElse(null);
    }
}
