/*
 * Registers the client-side "ec" Brigadier command tree and maps each leaf to one action. The mqtt
 * and webhook branches write fields of the shared static ConfigManager.config and then call
 * ConfigManager.save(); team-related setters also call MQTTClient.subscribeToTeamTopic() after
 * saving. setworld and bindserver delegate to EndrocityClientClient.WORLD_MANAGER. syncmap push
 * and pull build a JourneyMapSyncManager on the command thread, run the transfer on a
 * CompletableFuture worker, and route the completion or failure message back through
 * class_310.method_1551().execute.
 */
package com.beltara.commands;

import com.beltara.ConfigManager;
import com.beltara.EndrocityClientClient;
import com.beltara.JourneyMapSyncManager;
import com.beltara.MQTTClient;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Marked client-only, so its use of FabricClientCommandSource and client command APIs is confined
 * to the client environment.
 */
@Environment(EnvType.CLIENT)
public class EndrocityCommand {

    /**
     * Builds the whole tree in one dispatcher.register call; every executes lambda returns 1 when
     * it acts, and bindserver returns 0 when it does nothing.
     */
    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(ClientCommandManager.literal("ec")

            /* =====================================================
                                    MQTT SUBCOMMANDS
               ===================================================== */

            .then(ClientCommandManager.literal("mqtt")

                .then(ClientCommandManager.literal("seturl")
                    .then(ClientCommandManager.argument("url", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            // greedyString takes the rest of the input, spaces included, so a URL
                            // with a query string arrives whole.
                            String url = StringArgumentType.getString(ctx, "url");
                            ConfigManager.config.mqttUrl = url;
                            // Saving before replying means the feedback line is only reached once
                            // save() has returned normally.
                            ConfigManager.save();
                            ctx.getSource().sendFeedback(class_2561.method_43470("§aMQTT URL set to: " + url));
                            return 1;
                        })))

                .then(ClientCommandManager.literal("setteam")
                    .then(ClientCommandManager.argument("team", StringArgumentType.word())
                        .executes(ctx -> {
                            // word() stops at whitespace, so a team name must be one unquoted
                            // token; "Red Team" is not accepted as a single argument.
                            String team = StringArgumentType.getString(ctx, "team");
                            ConfigManager.config.teamName = team;
                            ConfigManager.save();
                            // Resubscribe runs after the field is set and saved, so any config
                            // read inside it sees the new team name.
                            MQTTClient.subscribeToTeamTopic();
                            ctx.getSource().sendFeedback(class_2561.method_43470("§aTeam set to: " + team));
                            return 1;
                        })))

                .then(ClientCommandManager.literal("setpass")
                    .then(ClientCommandManager.argument("pass", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            // Greedy, so a password may contain spaces; the value is stored
                            // exactly as typed.
                            String pass = StringArgumentType.getString(ctx, "pass");
                            ConfigManager.config.teamSecret = pass;
                            ConfigManager.save();
                            // Called for the same reason as in setteam: the team secret changed,
                            // and the call comes only after the config holds the new value.
                            MQTTClient.subscribeToTeamTopic();
                            ctx.getSource().sendFeedback(class_2561.method_43470("§aTeam password updated."));
                            return 1;
                        })))

                .then(ClientCommandManager.literal("sethash")
                    .then(ClientCommandManager.argument("onoff", StringArgumentType.word())
                        .executes(ctx -> {
                            // Only a single token is read, and it is compared below without
                            // trimming.
                            String value = StringArgumentType.getString(ctx, "onoff");
                            // "on" and "true" match in any letter case, but "1" must match
                            // exactly; any other input, such as "yes", "off" or "2", sets the flag
                            // to false rather than failing.
                            boolean on = value.equalsIgnoreCase("on") ||
                                         value.equalsIgnoreCase("true") ||
                                         value.equals("1");

                            ConfigManager.config.hashSecret = on;
                            ConfigManager.save();
                            // Toggling hashing also goes through subscribeToTeamTopic, after the
                            // flag is saved.
                            MQTTClient.subscribeToTeamTopic();
                            ctx.getSource().sendFeedback(class_2561.method_43470("§aHash secret: " + on));
                            return 1;
                        })))

                .then(ClientCommandManager.literal("info")
                    .executes(ctx -> {
                        String url = ConfigManager.config.mqttUrl;
                        String team = ConfigManager.config.teamName;
                        // When hashSecret is true the display shows the fixed text "(hashed)";
                        // otherwise it shows teamSecret as stored.
                        String secret = ConfigManager.config.hashSecret
                                ? "(hashed)"
                                : ConfigManager.config.teamSecret;

                        ctx.getSource().sendFeedback(class_2561.method_43470("§eMQTT URL: §a" + url));
                        ctx.getSource().sendFeedback(class_2561.method_43470("§eTeam: §a" + team));
                        ctx.getSource().sendFeedback(class_2561.method_43470("§eSecret: §a" + secret));
                        // Reports whatever MQTTClient.isConnected() returns when the command runs,
                        // not a value cached in config.
                        ctx.getSource().sendFeedback(class_2561.method_43470("§eConnected: §a" + MQTTClient.isConnected()));
                        return 1;
                    }))

                .then(ClientCommandManager.literal("reconnect")
                    .executes(ctx -> {
                        // The message is sent before connect() is called, so it is shown to the
                        // user before the connection attempt begins.
                        ctx.getSource().sendFeedback(class_2561.method_43470("§eReconnecting MQTT..."));
                        MQTTClient.connect();
                        return 1;
                    }))
            )

            /* =====================================================
                                    WEBHOOK CONFIG
               ===================================================== */

            .then(ClientCommandManager.literal("webhook")

            .then(ClientCommandManager.literal("setpingurl")
                .then(ClientCommandManager.argument("url", StringArgumentType.greedyString())
                    .executes(ctx -> {
                        // Greedy argument, because a webhook URL is passed as one string that may
                        // hold characters word() would reject.
                        String url = StringArgumentType.getString(ctx, "url");
                        ConfigManager.config.discordPingWebhook = url;
                        ConfigManager.save();
                        ctx.getSource().sendFeedback(class_2561.method_43470("§aPing Webhook URL updated."));
                        return 1;
                    })))

            .then(ClientCommandManager.literal("setmapurl")
                .then(ClientCommandManager.argument("url", StringArgumentType.greedyString())
                    .executes(ctx -> {
                        // Stored separately from the ping webhook; the syncmap commands read this
                        // field when they build JourneyMapSyncManager.
                        String url = StringArgumentType.getString(ctx, "url");
                        ConfigManager.config.discordMapWebhook = url;
                        ConfigManager.save();
                        ctx.getSource().sendFeedback(class_2561.method_43470("§aMap Webhook URL updated."));
                        return 1;
                    }))))

            /* =====================================================
                               ENDROCITY WORLD SYSTEM
               ===================================================== */

            .then(ClientCommandManager.literal("setworld")
                .then(ClientCommandManager.argument("name", StringArgumentType.greedyString())
                    .executes(ctx -> {
                        // The name may contain spaces and is passed to setWorld unchanged; the
                        // feedback echoes the same string.
                        String name = StringArgumentType.getString(ctx, "name");
                        EndrocityClientClient.WORLD_MANAGER.setWorld(name);
                        ctx.getSource().sendFeedback(class_2561.method_43470("§aWorld set to: §e" + name));
                        return 1;
                    })))

            .then(ClientCommandManager.literal("bindserver")
                .executes(ctx -> {
                    class_310 mc = ctx.getSource().getClient();

                    // When field_1724 is null the command returns 0, binds nothing and sends no
                    // feedback.
                    if (mc.field_1724 == null) return 0;

                    String server;
                    // When method_1558() returns null the literal "local" is used as the key;
                    // otherwise its field_3761 value is used.
                    if (mc.method_1558() == null) {
                        server = "local";
                    } else {
                        server = mc.method_1558().field_3761;
                    }

                    // Binds whatever string was chosen above; this command does not check that a
                    // world has already been set.
                    EndrocityClientClient.WORLD_MANAGER.bindServerToCurrentWorld(server);

                    ctx.getSource().sendFeedback(
                            class_2561.method_43470("§aBound server §e" + server + " §ato world.")
                    );
                    return 1;
                }))

            /* =====================================================
                               JOURNEYMAP SYNC SYSTEM
               ===================================================== */

            .then(ClientCommandManager.literal("syncmap")

                .then(ClientCommandManager.literal("push")
                    .then(ClientCommandManager.argument("server", StringArgumentType.greedyString())
                        .executes(ctx -> {

                            // Base folder for the sync: field_1697 of class_310.method_1551(),
                            // resolved to journeymap/data/mp beneath it.
                            Path jmBase =
                                    class_310.method_1551()
                                            .field_1697.toPath()
                                            .resolve("journeymap")
                                            .resolve("data")
                                            .resolve("mp");

                            // Spaces in the typed server name become '~', so "My Server" is handed
                            // on as "My~Server".
                            String server = StringArgumentType.getString(ctx, "server")
                                    .replace(' ', '~');

                            // The map webhook URL is read now, on the command thread, so changing
                            // it later does not affect this job.
                            JourneyMapSyncManager jm =
                                    new JourneyMapSyncManager(
                                            ConfigManager.config.discordMapWebhook,
                                            jmBase
                                    );

                            ctx.getSource().sendFeedback(
                                    class_2561.method_43470("§e[JM Sync] Starting PUSH for: §b" + server)
                            );

                            // The transfer runs on a CompletableFuture worker thread, so the
                            // command itself returns without waiting for it.
                            CompletableFuture.runAsync(() -> {
                                try {
                                    jm.pushServerFolder(server);
                                    // Feedback is passed as a Runnable to execute on
                                    // class_310.method_1551() instead of being sent directly from
                                    // the worker thread.
                                    class_310.method_1551().execute(() ->
                                            ctx.getSource().sendFeedback(
                                                    class_2561.method_43470("§a[JM Sync] PUSH completed.")
                                            )
                                    );
                                } catch (Exception e) {
                                    // Any exception from pushServerFolder is caught, and its stack
                                    // trace is printed. If getMessage() is null, the chat line
                                    // reads "PUSH failed: null".
                                    e.printStackTrace();
                                    class_310.method_1551().execute(() ->
                                            ctx.getSource().sendFeedback(
                                                    class_2561.method_43470("§c[JM Sync] PUSH failed: " + e.getMessage())
                                            )
                                    );
                                }
                            });

                            // Returning 1 only means the push was started; the actual result
                            // arrives later as a separate message.
                            return 1;
                        })))

                .then(ClientCommandManager.literal("pull")
                    .then(ClientCommandManager.argument("server", StringArgumentType.greedyString())
                        .executes(ctx -> {

                            // Same base folder as push, rebuilt here because each branch
                            // constructs its own manager.
                            Path jmBase =
                                    class_310.method_1551()
                                            .field_1697.toPath()
                                            .resolve("journeymap")
                                            .resolve("data")
                                            .resolve("mp");

                            // The same '~' substitution as push, so both directions name the
                            // server folder the same way.
                            String server = StringArgumentType.getString(ctx, "server")
                                    .replace(' ', '~');

                            JourneyMapSyncManager jm =
                                    new JourneyMapSyncManager(
                                            ConfigManager.config.discordMapWebhook,
                                            jmBase
                                    );

                            ctx.getSource().sendFeedback(
                                    class_2561.method_43470("§e[JM Sync] Starting PULL for: §b" + server)
                            );

                            CompletableFuture.runAsync(() -> {
                                try {
                                    // pullServerFolder runs on a worker thread like push, using
                                    // the webhook URL captured at construction.
                                    jm.pullServerFolder(server);
                                    class_310.method_1551().execute(() ->
                                            ctx.getSource().sendFeedback(
                                                    class_2561.method_43470("§a[JM Sync] PULL completed.")
                                            )
                                    );
                                } catch (Exception e) {
                                    // Failures are printed and then reported through execute, as
                                    // in push; any exception type is caught here.
                                    e.printStackTrace();
                                    class_310.method_1551().execute(() ->
                                            ctx.getSource().sendFeedback(
                                                    class_2561.method_43470("§c[JM Sync] PULL failed: " + e.getMessage())
                                            )
                                    );
                                }
                            });

                            // The command finishes before the pull does; its completion or failure
                            // is reported later by the worker.
                            return 1;
                        })))
            )
        );
    }
}
