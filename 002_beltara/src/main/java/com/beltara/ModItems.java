/*
 * Registers a block item for the whiter rose under the same id as the block, so the rose can be
 * held and placed; init only forces class loading.
 */
package com.beltara;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {
    public static final class_1792 WHITER_ROSE_ITEM = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655(WhiterMod.MOD_ID, "whiter_rose"),
            new class_1747(ModBlocks.WHITER_ROSE, new class_1792.class_1793())
    );

    public static void init() {
    }
}
