// Stand-in for Fabric API's HudRenderCallback, not Fabric's code.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(listeners -> (drawContext, tickCounter) ->
            listeners.forEach(l -> l.onHudRender(drawContext, tickCounter)));

    void onHudRender(GuiGraphics drawContext, DeltaTracker tickCounter);
}
