/*
 * Holds the client-side model layer key (whiter:whiter, layer main), used both to register the
 * layer and to look it up in the renderer.
 */
package com.beltara;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;

@Environment(EnvType.CLIENT)
public class ModModelLayers {
	public static final class_5601 WHITER =
			new class_5601(class_2960.method_60655(WhiterMod.MOD_ID, "whiter"), "main");
}
