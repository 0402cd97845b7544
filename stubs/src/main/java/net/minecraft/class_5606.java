// Stand-in for Minecraft's ModelPartBuilder, not the game's code.
package net.minecraft;

public class class_5606 {
    public static class_5606 method_32108() {
        return new class_5606();
    }

    public class_5606 method_32101(int textureX, int textureY) {
        return this;
    }

    /**
     * Records no cuboid, while the game's builder stores it.
     */
    public class_5606 method_32098(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ, class_5605 extra) {
        return this;
    }
}
