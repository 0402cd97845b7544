/*
 * Tests the Whiter mod in fresh test worlds: registry entries and attributes, building the skull
 * frame through the use-block callback, banishment timing, fireball aim and deflection, the rose
 * effect and the renderer. world() makes a new server world, spawn() places an entity at height
 * 64, and tick() advances the world one tick per step. buildFrame() places three skulls, fires the
 * callback with the chosen item in hand, then sets the fourth block, so each case varies only that
 * block and the held item.
 */
package com.beltara;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WhiterTest {
	static final class_2338 CENTER = new class_2338(0, 64, 0);

	@BeforeAll
	static void initialize() {
		new WhiterMod().onInitialize();
		new WhiterClient().onInitializeClient();
	}

	static class_3218 world() {
		return new class_3218(new MinecraftServer());
	}

	static <T extends class_1297> T spawn(class_1937 world, T entity, double x, double z) {
		entity.method_5814(x, 64, z);
		world.method_8649(entity);
		return entity;
	}

	static void tick(class_3218 world, int ticks) {
		for (int i = 0; i < ticks; i++) world.method_18765(() -> true);
	}

	static List<WhiterEntity> whiters(class_3218 world) {
		// A box from −99 to 99 around the origin, and up to 199 in height, wide enough for any
		// Whiter the frame spawns.
		return world.method_8390(WhiterEntity.class, new class_238(-99, -99, -99, 99, 199, 99), w -> true);
	}

	/** Builds the frame with three skulls, then a player in the given world places the fourth. */
	static class_1269 buildFrame(class_1937 world, class_2680 fourth, class_1792 inHand) {
		class_2338 air = CENTER.method_10093(class_2350.field_11036);
		world.method_8501(CENTER, class_2246.field_10102.method_9564());
		class_2350[] sides = {class_2350.field_11035, class_2350.field_11043, class_2350.field_11039};
		int[] rotations = {8, 0, 12};
		for (int i = 0; i < 3; i++) world.method_8501(air.method_10093(sides[i]), skull(rotations[i]));
		class_1657 player = new class_1657(world);
		player.method_6122(class_1268.field_5808, new class_1799(inHand));
		class_2338 floor = CENTER.method_10093(class_2350.field_11034);
		world.method_8501(floor, class_2246.field_10102.method_9564());
		class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808,
				new class_3965(new class_243(1, 64, 0), class_2350.field_11036, floor, false));
		world.method_8501(floor.method_10093(class_2350.field_11036), fourth);
		// Only called on a class_3218 world; the class_1937(true) world in the client case skips
		// it.
		if (world instanceof class_3218 server) server.method_8503().method_5383();
		return result;
	}

	static class_2680 skull(int rotation) {
		return class_2246.field_10481.method_9564().method_11657(class_2741.field_12532, rotation);
	}

	@Test
	void registersEntitiesRoseAndAttributes() {
		assertSame(ModEntities.WHITER, class_7923.field_41177.method_10223(class_2960.method_60655("whiter", "whiter")));
		assertSame(ModEntities.WHITER_FIREBALL, class_7923.field_41177.method_10223(class_2960.method_60655("whiter", "whiter_fireball")));
		assertSame(ModBlocks.WHITER_ROSE, class_7923.field_41175.method_10223(class_2960.method_60655("whiter", "whiter_rose")));
		assertSame(ModItems.WHITER_ROSE_ITEM, class_7923.field_41178.method_10223(class_2960.method_60655("whiter", "whiter_rose")));
		WhiterEntity whiter = ModEntities.WHITER.method_5883(world());
		// field_23717 (64) is also the range WhiterEntity searches for a fireball target.
		assertEquals(500.0, whiter.method_26825(class_5134.field_23716));
		assertEquals(0.08, whiter.method_26825(class_5134.field_23719));
		assertEquals(64.0, whiter.method_26825(class_5134.field_23717));
		assertEquals(1.0, whiter.method_26825(class_5134.field_23718));
	}

	@Test
	void rightFrameSpawnsOneWhiterAndClearsIt() {
		class_3218 world = world();
		// The callback returns field_5811 even when a Whiter spawns, so the spawn is checked
		// through the world instead.
		assertEquals(class_1269.field_5811, buildFrame(world, skull(4), class_2246.field_10481.method_8389()));
		List<WhiterEntity> spawned = whiters(world);
		assertEquals(1, spawned.size());
		// The Whiter stands at the middle of the center block, with 0.5 added to x and z.
		assertEquals("(0.50, 64.00, 0.50)", spawned.get(0).method_19538().toString());
		// The center, the sand around it and the skulls above all have to become field_10124.
		assertTrue(world.method_8320(CENTER).method_27852(class_2246.field_10124));
		for (class_2350 d : class_2350.class_2353.field_11062) {
			assertTrue(world.method_8320(CENTER.method_10093(d)).method_27852(class_2246.field_10124));
			assertTrue(world.method_8320(CENTER.method_10093(class_2350.field_11036).method_10093(d)).method_27852(class_2246.field_10124));
		}
	}

	@Test
	void wrongFramesAndClientWorldsSpawnNothing() {
		class_1792 skullItem = class_2246.field_10481.method_8389();
		// Three wrong cases: skull rotation 5 instead of 4, field_10388 instead of a skull, and
		// the rose item in hand; each must leave the center sand in place.
		for (Object[] wrong : new Object[][]{{skull(5), skullItem}, {class_2246.field_10388.method_9564(), skullItem},
				{skull(4), ModItems.WHITER_ROSE_ITEM}}) {
			class_3218 world = world();
			buildFrame(world, (class_2680) wrong[0], (class_1792) wrong[1]);
			assertTrue(whiters(world).isEmpty());
			assertTrue(world.method_8320(CENTER).method_27852(class_2246.field_10102));
		}
		// In a class_1937 built with true, the callback still returns field_5811.
		assertEquals(class_1269.field_5811, buildFrame(new class_1937(true), skull(4), skullItem));
	}

	/** A player 10 blocks from a Whiter, after 199 ticks there: not banished yet. */
	static class_1657 playerNearAWhiterFor199Ticks(class_3218 world) {
		spawn(world, ModEntities.WHITER.method_5883(world), 0, 0);
		class_1657 player = spawn(world, new class_1657(world), 10, 0);
		tick(world, 199);
		// The count has reached 199, one short of the 200 that moves the player.
		assertEquals(10, player.method_23317());
		return player;
	}

	@Test
	void banishesAPlayerAfter200TicksWithin32Blocks() {
		class_3218 world = world();
		class_1657 player = playerNearAWhiterFor199Ticks(world);
		tick(world, 1);
		// The player is moved 64 blocks along the line from the Whiter: from (10, 0) the direction
		// is +x, so x becomes 0 + 64, while y stays 64 and z stays 0.
		assertEquals(64, player.method_23317(), 1e-9);
		assertEquals(64, player.method_23318());
		assertEquals(0, player.method_23321(), 1e-9);
	}

	@Test
	void playerPearlNearAWhiterResetsTheCountAndOwnerlessOneDoesNot() {
		class_3218 world = world();
		class_1657 player = playerNearAWhiterFor199Ticks(world);
		// A pearl thrown by the player resets the count, so another 199 ticks leave x at 10; an
		// ownerless pearl doesn't reset it, so the next tick reaches 200.
		world.method_8649(new class_1684(world, player));
		tick(world, 199);
		assertEquals(10, player.method_23317());
		world.method_8649(new class_1684(world, null));
		tick(world, 1);
		assertEquals(64, player.method_23317(), 1e-9);
	}

	@Test
	void shootsAFireballAtTheClosestPlayer() {
		class_3218 world = world();
		WhiterEntity whiter = spawn(world, ModEntities.WHITER.method_5883(world), 0, 0);
		// Both players are within the 64-block range; the one at z 20 is closer and must be the
		// target.
		spawn(world, new class_1657(world), 0, 50);
		class_1657 closest = spawn(world, new class_1657(world), 0, 20);
		// The Whiter fires once when field_6012 reaches 40.
		tick(world, 40);
		List<WhiterFireballEntity> fireballs = world.method_8390(WhiterFireballEntity.class, whiter.method_5829(), f -> true);
		assertEquals(1, fireballs.size());
		WhiterFireballEntity fireball = fireballs.get(0);
		assertSame(whiter, fireball.method_24921());
		assertEquals(whiter.method_33571().toString(), fireball.method_19538().toString());
		// The velocity is the unit vector from the Whiter's eye to the target's eye, multiplied by
		// the 0.6 passed to shootTowards.
		assertEquals(closest.method_33571().method_1020(whiter.method_33571()).method_1029().method_1021(0.6).toString(),
				fireball.method_18798().toString());
	}

	@Test
	void fireballIsDeflectedByAnAttackerAndRemovedOnHitOnTheServer() {
		class_3218 world = world();
		WhiterFireballEntity fireball = ModEntities.WHITER_FIREBALL.method_5883(world);
		class_1657 attacker = new class_1657(world);
		attacker.method_36456(90);
		// A source with no entity returns false and sets no owner; one with an attacker returns
		// true and makes the attacker the owner.
		assertFalse(fireball.method_5643(new class_1282(null), 1));
		assertNull(fireball.method_24921());
		assertTrue(fireball.method_5643(new class_1282(attacker), 1));
		assertSame(attacker, fireball.method_24921());
		// With the attacker's yaw set to 90 through method_36456, the deflected velocity is 0.6
		// along −x.
		assertEquals("(-0.60, -0.00, 0.00)", fireball.method_18798().toString());

		// A hit on the server world removes the fireball; the same hit in a class_1937(true) world
		// leaves it.
		fireball.method_7454(new class_3966(attacker));
		assertTrue(fireball.method_31481());
		WhiterFireballEntity onClient = ModEntities.WHITER_FIREBALL.method_5883(new class_1937(true));
		onClient.method_7454(new class_3966(attacker));
		assertFalse(onClient.method_31481());
	}

	@Test
	void roseGivesRegenerationOnTheServerOnly() {
		class_1657 onServer = new class_1657(world());
		class_1657 onClient = new class_1657(new class_1937(true));
		((WhiterRoseBlock) ModBlocks.WHITER_ROSE).method_9548(null, onServer.method_37908(), CENTER, onServer);
		((WhiterRoseBlock) ModBlocks.WHITER_ROSE).method_9548(null, onClient.method_37908(), CENTER, onClient);
		class_1293 given = onServer.method_6112(class_1294.field_5924);
		// On the server, the rose gives field_5924 with method_5584 equal to 60; on the client it
		// gives nothing, and touching it again keeps the same effect instance.
		assertEquals(60, given.method_5584());
		assertNull(onClient.method_6112(class_1294.field_5924));
		((WhiterRoseBlock) ModBlocks.WHITER_ROSE).method_9548(null, onServer.method_37908(), CENTER, onServer);
		assertSame(given, onServer.method_6112(class_1294.field_5924));
	}

	@Test
	void rendererBuildsTheModelFromTheRegisteredLayer() {
		WhiterRenderer renderer = (WhiterRenderer) class_5619.method_32176(new class_5617.class_5618()).get(ModEntities.WHITER);
		assertInstanceOf(WhiterModel.class, renderer.method_4038());
		class_2960 texture = renderer.method_3931(null);
		// The texture id must resolve to a resource under /assets/<namespace>/<path> on the test
		// classpath.
		assertNotNull(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()));
	}
}
