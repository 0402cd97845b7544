// Stand-in for Minecraft's EnderPearlEntity, not the game's code.
package net.minecraft;

public class class_1684 extends class_1676 {
    public class_1684(class_1937 world, class_1309 owner) {
        super(null, world);
        method_7432(owner);
        // Starts at eye height; the game starts 0.1 below it.
        if (owner != null) method_5814(owner.method_23317(), owner.method_23320(), owner.method_23321());
    }
}
