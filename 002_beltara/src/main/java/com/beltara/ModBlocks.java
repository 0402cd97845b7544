/*
 * Registers the whiter rose block in the block registry under the mod's id when the class first
 * loads; init is empty and only forces that load.
 */
package com.beltara;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlocks {
    public static final class_2248 WHITER_ROSE = class_2378.method_10230(
            class_7923.field_41175,
            class_2960.method_60655(WhiterMod.MOD_ID, "whiter_rose"),
            new WhiterRoseBlock()
    );

    public static void init() {
    }
}
