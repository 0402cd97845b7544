// Stand-in for Minecraft's Block, not the game's code.
package net.minecraft;

public class class_2248 extends class_4970 {
    class_1792 item;

    public class_2248(class_4970.class_2251 settings) {
    }

    public class_2680 method_9564() {
        // Builds a fresh state with no properties on each call, unlike the game's cached default
        // state.
        return new class_2680(this, java.util.Map.of());
    }

    public class_1792 method_8389() {
        return item != null ? item : new class_1747(this, new class_1792.class_1793());
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
