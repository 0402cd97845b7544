/*
 * Flower block whose contact effect is applied directly. On the server, a living entity touching
 * it gets a short dose of the same status effect the flower is built with, unless it already has
 * that effect.
 */
package com.beltara;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class WhiterRoseBlock extends class_2356 {

    public WhiterRoseBlock() {
        // The 40.0 is the flower's own effect length, separate from the 60-tick dose given on
        // contact.
        super(
                class_1294.field_5924,
                40.0f,
                class_4970.class_2251.method_9630(class_2246.field_10606)
        );
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Client worlds return early, so the effect is added only by the server.
        if (world.method_8608()) return;
        if (entity instanceof class_1309 living && living.method_6112(class_1294.field_5924) == null) {
            // Sixty ticks at amplifier 0, given again only once it has run out, so its heal ticks are reached.
            living.method_6092(new class_1293(class_1294.field_5924, 60, 0, false, true));
        }
    }
}
