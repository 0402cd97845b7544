// Stand-in for Minecraft's Font (Mojang's names), not the game's code: it keeps what it was last given to draw.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import org.joml.Matrix4f;

public class Font {
    public String drawn;

    public int drawInBatch(String text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
                           MultiBufferSource buffer, DisplayMode mode, int backgroundColor, int packedLight) {
        drawn = text;
        // Returns x plus the character count, not the drawn width.
        return (int) x + text.length();
    }

    public enum DisplayMode {
        NORMAL
    }
}
