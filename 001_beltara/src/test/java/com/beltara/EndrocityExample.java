package com.beltara;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * The start: plays Fabric Loader and the client's chat. Each line read from standard input that
 * starts with '/' runs as a client command; its feedback is printed.
 */
public class EndrocityExample {

    /**
     * Runs the real initializer first, so the commands are registered through the Fabric callback
     * just as in the game.
     */
    public static void main(String[] args) throws Exception {
        new EndrocityClientClient().onInitializeClient();
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // The callback is fired by hand with a null registry access, which the shown registration
        // lambda ignores.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);

        FabricClientCommandSource source = new FabricClientCommandSource() {
            @Override
            public void sendFeedback(class_2561 message) {
                System.out.println("[Chat] " + message);
            }

            @Override
            public class_310 getClient() {
                return class_310.method_1551();
            }
        };

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Lines without a leading slash are skipped. The slash is stripped because the
            // Brigadier dispatcher parses commands without it.
            if (!line.startsWith("/")) continue;
            try {
                dispatcher.execute(line.substring(1), source);
            } catch (CommandSyntaxException e) {
                System.out.println("[Chat] " + e.getMessage());
            }
        }
        // Lets a push or pull still running finish before the client closes.
        ForkJoinPool.commonPool().awaitQuiescence(2, TimeUnit.MINUTES);
        System.exit(0);
    }
}
