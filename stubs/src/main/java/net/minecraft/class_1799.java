// Stand-in for Minecraft's ItemStack, not the game's code.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_31574(class_1792 other) {
        return item == other;
    }
}
