// Stand-in for Minecraft's MultiBufferSource (Mojang's names), not the game's code.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
    }
}
