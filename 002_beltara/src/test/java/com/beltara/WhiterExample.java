/*
 * Runs the Whiter mod on a server world. It builds a sand cross with three skulls, fires the
 * use-block callback for a player holding a skull on the fourth sand block, then sets the fourth
 * skull and prints the frame blocks. After that it ticks the world 240 times and prints the
 * entities every 40 ticks and at tick 200. The callback fires while the fourth skull is still
 * missing; the block is set right after it.
 */
package com.beltara;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_5617;
import net.minecraft.class_5619;
import net.minecraft.server.MinecraftServer;

/**
 * The start: plays Fabric Loader and the game around the Whiter mod. A player builds a Whiter from
 * four skeleton skulls around the air above a sand block, then the world ticks.
 */
public class WhiterExample {
	public static void main(String[] args) {
		new WhiterMod().onInitialize();
		new WhiterClient().onInitializeClient();
		System.out.println("Whiter renderer: " + class_5619.method_32176(new class_5617.class_5618()).get(ModEntities.WHITER));

		class_3218 world = new class_3218(new MinecraftServer());
		class_2338 center = new class_2338(0, 64, 0);
		class_2338 air = center.method_10093(class_2350.field_11036);
		world.method_8501(center, class_2246.field_10102.method_9564());
		// Sand goes on each neighbour of the center listed in field_11062; each skull then sits on
		// one of these, above it and next to the air block.
		for (class_2350 d : class_2350.class_2353.field_11062)
			world.method_8501(center.method_10093(d), class_2246.field_10102.method_9564());
		// Each skull faces the air block: 8 looks north, 0 south, 12 east, 4 west.
		world.method_8501(air.method_10093(class_2350.field_11035), skull(8));
		world.method_8501(air.method_10093(class_2350.field_11043), skull(0));
		world.method_8501(air.method_10093(class_2350.field_11039), skull(12));

		class_1657 player = new class_1657(world);
		// The player stands 20 blocks from the center, inside the 32-block banishment radius.
		player.method_5814(0.5, 65, 20.5);
		player.method_6122(class_1268.field_5808, new class_1799(class_2246.field_10481.method_8389()));
		world.method_8649(player);

		// floor is the fourth sand block; its skull, rotation 4, is set only after the callback.
		class_2338 floor = center.method_10093(class_2350.field_11034);
		System.out.println("Player places the fourth skull on " + floor);
		UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808,
				new class_3965(new class_243(0.5, 65, 0.5), class_2350.field_11036, floor, false));
		world.method_8501(floor.method_10093(class_2350.field_11036), skull(4));
		world.method_8503().method_5383();
		for (class_2338 pos : new class_2338[]{center, air, floor, floor.method_10093(class_2350.field_11036)})
			System.out.println("Block at " + pos + ": " + world.method_8320(pos));

		// 240 ticks cover six 40-tick fireball rounds and the 200-tick banishment count, which is
		// why tick 200 is printed as well.
		for (int tick = 1; tick <= 240; tick++) {
			world.method_18765(() -> true);
			if (tick % 40 == 0 || tick == 200) {
				System.out.println("Tick " + tick + ":");
				for (class_1297 entity : world.method_27909()) System.out.println("  " + entity);
			}
		}
	}

	private static net.minecraft.class_2680 skull(int rotation) {
		// The skull block state with field_12532 set to the given rotation.
		return class_2246.field_10481.method_9564().method_11657(class_2741.field_12532, rotation);
	}
}
