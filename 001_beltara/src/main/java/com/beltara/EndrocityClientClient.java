/*
 * Starts the client side of the mod: it loads the config, loads the saved world bindings, connects
 * to the MQTT broker, then registers the chat commands and a HUD hook that draws the progress
 * overlay on each frame. The config is loaded first because connect() reads the broker URL from
 * it.
 */
package com.beltara;

import com.beltara.commands.EndrocityCommand;
import com.beltara.render.ProgressOverlay;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

@Environment(EnvType.CLIENT)
public class EndrocityClientClient implements ClientModInitializer {

    /**
     * Used by WorldManager to read and write its JSON file; pretty printing writes indented output
     * with one field per line.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    public static final WorldManager WORLD_MANAGER = new WorldManager();

    @Override
    public void onInitializeClient() {
        ConfigManager.init();
        WORLD_MANAGER.load();
        MQTTClient.connect();

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> EndrocityCommand.register(dispatcher));
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> ProgressOverlay.render(drawContext.pose()));
    }
}
