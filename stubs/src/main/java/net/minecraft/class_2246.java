// Stand-in for Minecraft's Blocks, not the game's code.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10102 = register("sand");
    public static final class_2248 field_10481 = register("skeleton_skull");
    public static final class_2248 field_10388 = register("skeleton_wall_skull");
    public static final class_2248 field_10606 = register("wither_rose");

    private static class_2248 register(String id) {
        // All blocks get default settings here, unlike the game's per-block settings.
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), new class_2248(new class_4970.class_2251()));
    }
}
