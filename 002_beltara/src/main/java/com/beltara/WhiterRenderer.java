/*
 * Renders the Whiter with a WhiterModel baked from its model layer, a 0.8 shadow radius and one
 * fixed texture for every instance.
 */
package com.beltara;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public class WhiterRenderer
        extends class_927<WhiterEntity, WhiterModel> {

    /**
     * The layer must already be registered by WhiterClient, or baking the model here fails.
     */
    public WhiterRenderer(class_5617.class_5618 ctx) {
        super(ctx,new WhiterModel(ctx.method_32167(ModModelLayers.WHITER)), 0.8f);
    }

    /**
     * Resolves to textures/entity/whiter.png in the whiter namespace's assets, whatever the
     * entity's state.
     */
    @Override
    public class_2960 method_3931(WhiterEntity entity) {
        return class_2960.method_60655(WhiterMod.MOD_ID, "textures/entity/whiter.png");
    }

    /**
     * Keeps the base entity transform (body yaw, death tilt) and adds nothing to it.
     */
    @Override
    protected void method_4058(WhiterEntity entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
        super.method_4058(entity, matrices, animationProgress, bodyYaw, tickDelta, scale);
    }
}
