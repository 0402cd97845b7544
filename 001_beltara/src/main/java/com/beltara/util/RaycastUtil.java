/*
 * Casts a ray from the camera entity's eyes along its view direction and returns the first block
 * collision shape hit, ignoring fluids.
 */
package com.beltara.util;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class RaycastUtil {

    /**
     * Returns what the player is looking at (block raycast).
     * @param maxDistance how far (10.0 = 10 blocks)
     */
    public static BlockHitResult raycastBlock(double maxDistance) {
        Minecraft mc = Minecraft.getInstance();

        if (mc.level == null || mc.cameraEntity == null) {
            // Returns null when there is no world or camera, so callers must handle null as well
            // as a miss.
            return null;
        }

        Vec3 eye = mc.cameraEntity.getEyePosition();
        Vec3 look = mc.cameraEntity.getLookAngle();
        // For example, maxDistance 10 puts the end ten blocks along the look vector.
        Vec3 end = eye.add(look.scale(maxDistance));

        ClipContext context = new ClipContext(
                eye,
                end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                mc.cameraEntity
        );

        return mc.level.clip(context);
    }
}
