// Stand-in for Minecraft's AbstractBlock, not the game's code.
package net.minecraft;

public abstract class class_4970 {
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
    }

    public static class class_2251 {
        public static class_2251 method_9630(class_4970 block) {
            // Copies nothing from the given block, unlike the game.
            return new class_2251();
        }
    }
}
