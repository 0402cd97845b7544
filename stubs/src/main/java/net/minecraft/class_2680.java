// Stand-in for Minecraft's BlockState, not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> properties;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> properties) {
        this.block = block;
        this.properties = properties;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    // Only air takes a placed block in its place here; the stand-in has no grass or snow layers.
    public boolean method_45474() {
        return block == class_2246.field_10124;
    }

    public boolean method_28498(class_2769<?> property) {
        return properties.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        // A property the state lacks gives null here; the game throws.
        return (T) properties.get(property);
    }

    public <T extends Comparable<T>> class_2680 method_11657(class_2769<T> property, T value) {
        // An absent property is added here; the game throws instead.
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(properties);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    @Override
    public String toString() {
        return block + (properties.isEmpty() ? "" : properties.toString());
    }
}
