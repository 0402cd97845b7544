// Stand-in for Minecraft's FlowerBlock, not the game's code.
package net.minecraft;

public class class_2356 extends class_2248 {
    /**
     * The stew effect and its length are ignored.
     */
    public class_2356(class_1291 stewEffect, float effectLengthInSeconds, class_4970.class_2251 settings) {
        super(settings);
    }
}
