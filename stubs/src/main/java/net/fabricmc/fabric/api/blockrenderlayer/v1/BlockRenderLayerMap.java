// Stand-in for Fabric API's BlockRenderLayerMap, not Fabric's code: there is no renderer here.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import net.minecraft.class_1921;
import net.minecraft.class_2248;

public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();

    /**
     * Does nothing, unlike Fabric, which records the block's layer.
     */
    public void putBlock(class_2248 block, class_1921 layer) {
    }
}
