/*
 * Holds one static line of text that render draws near the top-left of the screen until it is
 * replaced, cleared, or goes stale 1.5 seconds after its last update.
 */
package com.beltara.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;

public class ProgressOverlay {

    private static String text = null;
    private static long lastUpdate = 0;

    public static void update(String newText) {
        text = newText;
        lastUpdate = System.currentTimeMillis();
    }

    public static void clear() {
        text = null;
    }

    public static void render(PoseStack poseStack) {
        // Nothing is drawn while text is null, which is the state after clear or expiry.
        if (text == null) return;

        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;

        poseStack.pushPose();
        poseStack.translate(10, 10, 0);

        MultiBufferSource.BufferSource buffer = mc.renderBuffers().bufferSource();
        // Draws white, unshadowed text with no background at the translated origin (10, 10).
        font.drawInBatch(
                text,
                0, 0,
                0xFFFFFF,
                false,
                poseStack.last().pose(),
                buffer,
                Font.DisplayMode.NORMAL,
                0,
                15728880
        );
        poseStack.popPose();

        // Auto-clear after 1.5 sec
        if (System.currentTimeMillis() - lastUpdate > 1500)
            text = null;
    }
}
