/*
 * Client entry point that sets up rendering. The Whiter gets its renderer and model layer
 * definition, the fireball uses the generic flying-item renderer, and the rose is drawn in the
 * cutout layer.
 */
package com.beltara;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1921;
import net.minecraft.class_953;

@Environment(EnvType.CLIENT)
public class WhiterClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		EntityRendererRegistry.register(ModEntities.WHITER, WhiterRenderer::new);

		// This key must be the one WhiterRenderer bakes its model from, or the model lookup has no
		// definition to find.
		EntityModelLayerRegistry.registerModelLayer(ModModelLayers.WHITER, WhiterModel::getTexturedModelData);

		EntityRendererRegistry.register(ModEntities.WHITER_FIREBALL, class_953::new);

		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WHITER_ROSE, class_1921.method_23581());
	}
}
