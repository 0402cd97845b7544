/*
 * Common entry point. Touching each registry class runs its static registrations, and the spawn
 * and pearl handlers hook their events. The Whiter type then receives default attributes, which a
 * living entity type needs before any instance is created.
 */
package com.beltara;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WhiterMod implements ModInitializer {
	public static final String MOD_ID = "whiter";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModEntities.init();
		ModBlocks.init();
		ModItems.init();
		WhiterSpawnHandler.init();
		WhiterPearlHandler.init();

		FabricDefaultAttributeRegistry.register(ModEntities.WHITER, ModEntities.createWhiterAttributes());
	}
}
