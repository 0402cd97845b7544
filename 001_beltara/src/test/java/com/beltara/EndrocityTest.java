/*
 * Drives the client mod end to end against an in-process MQTT broker and a local webhook server.
 * start() writes a config that points at the broker, deletes saved worlds and old map data,
 * initializes the mod and registers its commands into a test dispatcher. Commands go through
 * run(), which collects the chat feedback sent to the fake source, and asynchronous work is waited
 * on by await() polling. The tests share the static config, the MQTT connection and the files on
 * disk, so several of them set the team or URLs they need themselves.
 */
package com.beltara;

import static org.junit.jupiter.api.Assertions.*;

import com.beltara.mixin.client.EntityDataMixin;
import com.beltara.mixin.client.PlayerSpawnMixin;
import com.beltara.render.ProgressOverlay;
import com.beltara.util.ProgressUtil;
import com.mojang.brigadier.CommandDispatcher;
import discord.WebhookServer;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_642;
import net.minecraft.class_746;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class EndrocityTest {
	static final Path CONFIG = Path.of("config/endrocity_config.json");
	static final Path JM = Path.of("journeymap/data/mp");
	/**
	 * A copy-on-write list, so feedback can arrive from other threads while await() reads it.
	 */
	static final List<String> FEEDBACK = new CopyOnWriteArrayList<>();
	static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
	static final FabricClientCommandSource SOURCE = new FabricClientCommandSource() {
		public void sendFeedback(class_2561 message) {
			FEEDBACK.add(message.toString());
		}

		public class_310 getClient() {
			return class_310.method_1551();
		}
	};
	static String brokerUrl;
	static WebhookServer discord;

	@BeforeAll
	static void start() throws Exception {
		int port;
		// Port 0 lets the OS pick a free port; the socket is closed again before the broker binds
		// that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Properties properties = new Properties();
		properties.setProperty("host", "localhost");
		properties.setProperty("port", String.valueOf(port));
		// Persistence is off, so no retained message survives from one run to the next.
		properties.setProperty("persistence_enabled", "false");
		new Server().startServer(new MemoryConfig(properties));
		brokerUrl = "tcp://localhost:" + port;
		discord = new WebhookServer(0);
		Files.createDirectories(CONFIG.getParent());
		// Only mqttUrl is written; the other fields are expected to take their defaults, as the
		// first test checks.
		Files.writeString(CONFIG, "{\"mqttUrl\":\"" + brokerUrl + "\"}");
		// Removes saved worlds and old map folders so that leftovers from an earlier run can't
		// satisfy assertions; sorting in reverse order deletes files before their folders.
		Files.deleteIfExists(Path.of("config/endrocity_worlds.json"));
		if (Files.exists(JM)) try (Stream<Path> old = Files.walk(JM)) {
			old.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}

		// Reads the config just written and connects to the test broker; the callback invoker then
		// registers the mod's commands into DISPATCHER.
		new EndrocityClientClient().onInitializeClient();
		ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null);
	}

	static List<String> run(String command) throws Exception {
		FEEDBACK.clear();
		// Every command is required to return 1; the feedback is copied so that later async
		// messages can't change the returned list.
		assertEquals(1, DISPATCHER.execute(command, SOURCE));
		return List.copyOf(FEEDBACK);
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 200 times at 50 ms, about 10 seconds, then asserts once more so that a
		// timeout fails the test.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	static String sha256(String text) throws Exception {
		return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	void newConfigGetsDefaultsAndNullsBecomeDefaults() throws Exception {
		// Keeps the live config so it can be restored and saved back, because other tests share
		// it.
		ConfigManager.Config before = ConfigManager.config;
		ConfigManager.config = new ConfigManager.Config();
		Files.delete(CONFIG);
		ConfigManager.init();
		assertTrue(Files.readString(CONFIG).contains("\"teamName\": \"defaultclientsidemodteam\""));
		// Explicit nulls have to become defaults as well, not just fields that are left out.
		Files.writeString(CONFIG, "{\"mqttUrl\":null,\"teamName\":null,\"teamSecret\":null,\"discordMapWebhook\":null}");
		ConfigManager.init();
		assertEquals("tcp://broker.hivemq.com:1883", ConfigManager.config.mqttUrl);
		assertEquals("defaultclientsidemodteam", ConfigManager.config.teamName);
		assertEquals("defaultclientsidemodteamsecret", ConfigManager.config.teamSecret);
		assertEquals("", ConfigManager.config.discordMapWebhook);
		// Puts the saved config back and writes it, so the file on disk points at the test broker
		// again.
		ConfigManager.config = before;
		ConfigManager.save();
	}

	@Test
	void mqttCommandsSaveTheSettingsAndResubscribe() throws Exception {
		assertEquals(List.of("§aMQTT URL set to: " + brokerUrl), run("ec mqtt seturl " + brokerUrl));
		assertEquals(List.of("§aTeam set to: blue"), run("ec mqtt setteam blue"));
		assertEquals(List.of("§aTeam password updated."), run("ec mqtt setpass open sesame"));
		// The test expects "yes" to leave hashing off, while "on" turns it on; with hashing off,
		// info shows the secret in plain text.
		assertEquals(List.of("§aHash secret: false"), run("ec mqtt sethash yes"));
		assertEquals(List.of("§eMQTT URL: §a" + brokerUrl, "§eTeam: §ablue", "§eSecret: §aopen sesame", "§eConnected: §atrue"),
				run("ec mqtt info"));
		assertEquals(List.of("§aHash secret: true"), run("ec mqtt sethash on"));
		// With hashing on, the third info line hides the secret as (hashed).
		assertEquals("§eSecret: §a(hashed)", run("ec mqtt info").get(2));
		String saved = Files.readString(CONFIG);
		assertTrue(saved.contains("\"teamName\": \"blue\"") && saved.contains("\"teamSecret\": \"open sesame\"") && saved.contains("\"hashSecret\": true"));
	}

	@Test
	void reconnectConnectsToTheConfiguredBroker() throws Exception {
		// Port 1 refuses connections, so reconnect only reports that it is reconnecting and
		// isConnected() stays false.
		ConfigManager.config.mqttUrl = "tcp://localhost:1";
		assertEquals(List.of("§eReconnecting MQTT..."), run("ec mqtt reconnect"));
		assertFalse(MQTTClient.isConnected());
		ConfigManager.config.mqttUrl = brokerUrl;
		run("ec mqtt reconnect");
		assertTrue(MQTTClient.isConnected());
	}

	@Test
	void teamMembersShareTheIndexUrlAndOtherSecretsDoNot() throws Exception {
		run("ec mqtt setteam red");
		run("ec mqtt setpass s3cret");
		run("ec mqtt sethash on");
		// The publish goes to the topic rebuilt by the commands above, and the client's own
		// subscription receives the retained URL back.
		MQTTClient.publishIndexUrl("http://localhost/index_red.json");
		await(() -> "http://localhost/index_red.json".equals(MQTTClient.fetchIndexUrl()));

		// A second client subscribes to a topic it builds itself from the hash, which confirms the
		// layout endrocity/team/sha256(secret)/jmindex.
		MqttClient other = new MqttClient(brokerUrl, "other", new MemoryPersistence());
		other.connect();
		CompletableFuture<String> seen = new CompletableFuture<>();
		other.subscribe("endrocity/red/" + sha256("s3cret") + "/jmindex", 1, (t, m) -> seen.complete(new String(m.getPayload())));
		assertEquals("http://localhost/index_red.json", seen.get(10, TimeUnit.SECONDS));
		other.disconnect();

		// Changing the secret clears the URL, and nothing is retained on the new topic, so it
		// stays null; the sleep gives any stray delivery time to arrive.
		run("ec mqtt setpass wrong");
		Thread.sleep(500);
		assertNull(MQTTClient.fetchIndexUrl());
	}

	@Test
	void webhookCommandsSaveTheirUrls() throws Exception {
		assertEquals(List.of("§aPing Webhook URL updated."), run("ec webhook setpingurl http://localhost/ping"));
		assertEquals(List.of("§aMap Webhook URL updated."), run("ec webhook setmapurl http://localhost/map"));
		String saved = Files.readString(CONFIG);
		assertTrue(saved.contains("\"discordPingWebhook\": \"http://localhost/ping\"") && saved.contains("\"discordMapWebhook\": \"http://localhost/map\""));
	}

	@Test
	void worldsAndServerBindingsAreKept() throws Exception {
		Path worlds = Path.of("config/endrocity_worlds.json");
		class_310 mc = class_310.method_1551();
		// With field_1724 null, bindserver returns 0 and sends nothing, so this case calls the
		// dispatcher directly because run() asserts 1.
		mc.field_1724 = null;
		FEEDBACK.clear();
		assertEquals(0, DISPATCHER.execute("ec bindserver", SOURCE));
		assertTrue(FEEDBACK.isEmpty());

		assertEquals(List.of("§aWorld set to: §eNew Eden"), run("ec setworld New Eden"));
		// Once field_1724 is set and no server entry is given, the binding key is local; after
		// method_1584 with a class_642, the key is that entry's address, not its name.
		mc.field_1724 = new class_746(null);
		assertEquals(List.of("§aBound server §elocal §ato world."), run("ec bindserver"));
		mc.method_1584(new class_642("Friends", "play.example.net"));
		assertEquals(List.of("§aBound server §eplay.example.net §ato world."), run("ec bindserver"));
		// Read back as a plain map to check the file on disk rather than the in-memory state.
		Map<?, ?> saved = EndrocityClientClient.GSON.fromJson(Files.readString(worlds), Map.class);
		assertEquals("New Eden", saved.get("currentWorld"));
		assertEquals(Map.of("local", "New Eden", "play.example.net", "New Eden"), saved.get("serverWorlds"));
	}

	@Test
	void syncmapPushesAndPullsTheMapThroughDiscordAndMqtt() throws Exception {
		run("ec mqtt setteam green");
		// Points map pushes at the local webhook server, which also serves the stored uploads back
		// by URL.
		run("ec webhook setmapurl " + discord.url("/api/webhooks/1/token"));
		// srv~1 is the folder that the argument "srv 1" resolves to, as the push feedback shows.
		Path folder = JM.resolve("srv~1");
		Files.createDirectories(folder.resolve("overworld/day"));
		Files.write(folder.resolve("overworld/day/0,0.png"), new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff, '\r', '\n'});
		Files.writeString(folder.resolve("waypoints.json"), "{\"home\": [1, 64, 2]}");

		assertEquals(List.of("§e[JM Sync] Starting PUSH for: §bsrv~1"), run("ec syncmap push srv 1"));
		await(() -> FEEDBACK.contains("§a[JM Sync] PUSH completed."));
		// Moving the folder away makes the pull recreate it from nothing; the moved copy is what
		// the pulled files are compared against.
		Path pushed = Files.move(folder, JM.resolve("pushed"));
		pull("srv 1");
		assertSameFiles(pushed, folder);

		Files.writeString(folder.resolve("waypoints.json"), "{\"home\": [5, 70, 5]}");
		// The timestamp is set a minute ahead so that the modification time of waypoints.json
		// differs from the one in the first push.
		Files.setLastModifiedTime(folder.resolve("waypoints.json"), FileTime.fromMillis(System.currentTimeMillis() + 60_000));
		run("ec syncmap push srv 1");
		await(() -> FEEDBACK.contains("§a[JM Sync] PUSH completed."));
		Path changed = Files.move(folder, JM.resolve("changed"));
		pull("srv 1");
		assertEquals("{\"home\": [5, 70, 5]}", Files.readString(folder.resolve("waypoints.json")));
		assertSameFiles(changed, folder);

		// A hand-made index whose entry path climbs out of the folder; the pull must not write
		// that file at the map data root.
		JourneyMapSyncManager.SyncIndex index = new JourneyMapSyncManager.SyncIndex();
		index.chunks.put("../escaped.txt", new JourneyMapSyncManager.SyncIndex.Entry("x", 0, discord.store("e.txt", new byte[]{1})));
		String indexUrl = discord.store("index.json", EndrocityClientClient.GSON.toJson(index).getBytes(StandardCharsets.UTF_8));
		MQTTClient.publishIndexUrl(indexUrl);
		await(() -> indexUrl.equals(MQTTClient.fetchIndexUrl()));
		pull("srv 1");
		assertFalse(Files.exists(JM.resolve("escaped.txt")));

		// A URL on the webhook server with nothing stored behind it, so fetching the index fails;
		// the push must then fail and leave the shared URL unchanged.
		String lost = discord.url("/attachments/lost/index.json");
		MQTTClient.publishIndexUrl(lost);
		await(() -> lost.equals(MQTTClient.fetchIndexUrl()));
		run("ec syncmap push srv 1");
		await(() -> FEEDBACK.stream().anyMatch(line -> line.startsWith("§c[JM Sync] PUSH failed")));
		assertEquals(lost, MQTTClient.fetchIndexUrl());
	}

	static void pull(String server) throws Exception {
		run("ec syncmap pull " + server);
		await(() -> FEEDBACK.contains("§a[JM Sync] PULL completed."));
	}

	static void assertSameFiles(Path expected, Path actual) throws Exception {
		// Compares byte for byte only the two files this test wrote.
		for (String name : new String[]{"overworld/day/0,0.png", "waypoints.json"})
			assertArrayEquals(Files.readAllBytes(expected.resolve(name)), Files.readAllBytes(actual.resolve(name)));
	}

	@Test
	void progressOverlayIsDrawnWhileSet() {
		// font.drawn records the last text drawn; it is reset so that a draw from an earlier frame
		// can't pass the check.
		Minecraft.getInstance().font.drawn = null;
		ProgressOverlay.update("§eUploading");
		HudRenderCallback.EVENT.invoker().onHudRender(new GuiGraphics(), null);
		assertEquals("§eUploading", Minecraft.getInstance().font.drawn);
		Minecraft.getInstance().font.drawn = null;
		ProgressOverlay.clear();
		HudRenderCallback.EVENT.invoker().onHudRender(new GuiGraphics(), null);
		assertNull(Minecraft.getInstance().font.drawn);
	}

	@Test
	void progressBarTruncatesAndClamps() {
		// Filled cells are rounded down: 10 × 0.35 = 3.5 gives 3 filled and 7 empty; ratios above
		// 1 or below 0 clamp to all filled or all empty.
		assertEquals("§f[§a█§a█§a█§7░§7░§7░§7░§7░§7░§7░§f]", ProgressUtil.bar(10, 0.35));
		assertEquals("§f[§a█§a█§f]", ProgressUtil.bar(2, 1.5));
		assertEquals("§f[§7░§7░§f]", ProgressUtil.bar(2, -1));
	}

	@Test
	void mixinsDropOnlyTheFakeTheyName() throws Exception {
		Entity first = new Entity(1, UUID.randomUUID()), second = new Entity(2, UUID.randomUUID()), third = new Entity(3, UUID.randomUUID());
		FakePlayerManager.addFake(first);
		FakePlayerManager.addFake(second);
		FakePlayerManager.addFake(third);
		// Entity data for id 1 removes only the fake whose id is 1.
		inject(new EntityDataMixin(), "onEntityData", new ClientboundSetEntityDataPacket(1));
		// A pig spawn carrying third's UUID leaves third in place; only the player-type spawn
		// below, with second's UUID, removes second.
		inject(new PlayerSpawnMixin(), "onPlayerSpawn", new ClientboundAddEntityPacket(third.getUUID(), EntityType.PIG));
		assertTrue(first.isRemoved());
		assertFalse(second.isRemoved() || third.isRemoved());
		inject(new PlayerSpawnMixin(), "onPlayerSpawn", new ClientboundAddEntityPacket(second.getUUID(), EntityType.PLAYER));
		assertTrue(second.isRemoved());
		assertFalse(third.isRemoved());
	}

	static void inject(Object mixin, String name, Object packet) throws Exception {
		// The handler is found by its name plus the packet's exact class and CallbackInfo, then
		// invoked directly.
		Method handler = mixin.getClass().getDeclaredMethod(name, packet.getClass(), CallbackInfo.class);
		handler.setAccessible(true);
		handler.invoke(mixin, packet, new CallbackInfo(name, false));
	}
}
