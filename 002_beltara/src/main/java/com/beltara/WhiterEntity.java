package com.beltara;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5134;

public class WhiterEntity extends class_1588 {
	/**
	 * Ticks each player has spent in range since the last reset. Counts persist while a player is
	 * away; only a banishment or resetBanishmentFromPearl sets them back to 0.
	 */
	private final Map<UUID, Integer> banishmentTicks = new HashMap<>();

	public WhiterEntity(class_1299<? extends class_1588> type, class_1937 world) {
		super(type, world);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Shots and banishment are decided on the server only.
		if (this.method_37908().method_8608()) return;

		// Every 40 ticks a fireball at the closest player within the follow range.
		if (this.field_6012 % 40 == 0) {
			class_1657 target = this.method_37908().method_18460(this, this.method_26825(class_5134.field_23717));
			if (target != null) {
				WhiterFireballEntity fireball = ModEntities.WHITER_FIREBALL.method_5883(this.method_37908());
				class_243 eye = this.method_33571();
				fireball.method_5814(eye.field_1352, eye.field_1351, eye.field_1350);
				fireball.method_7432(this);
				fireball.shootTowards(target.method_33571().method_1020(eye), 0.6);
				this.method_37908().method_8649(fireball);
			}
		}

		// A player who stays 200 ticks within 32 blocks is sent 64 blocks away, on the line from
		// the Whiter through the player.
		for (class_1657 player : this.method_37908().method_8390(class_1657.class, this.method_5829().method_1014(32.0),
				p -> p.method_5858(this) <= 32.0 * 32.0)) {
			// Adds one per tick in range. On the 200th tick the player moves; ticks 1–199 only
			// count.
			if (banishmentTicks.merge(player.method_5667(), 1, Integer::sum) < 200) continue;
			// The height difference is dropped, so only horizontal direction counts. A player at x
			// 10 from a Whiter at x 0 gives (1, 0, 0) × 64 and lands at x 64.
			class_243 away = new class_243(player.method_23317() - this.method_23317(), 0, player.method_23321() - this.method_23321())
					.method_1029().method_1021(64.0);
			// The player keeps their own height.
			player.method_5859(this.method_23317() + away.field_1352, player.method_23318(), this.method_23321() + away.field_1350);
			banishmentTicks.put(player.method_5667(), 0);
		}
	}

	/**
	 * Gives the player another full 200 ticks before the next banishment.
	 */
	public void resetBanishmentFromPearl(class_1657 player) {
		banishmentTicks.put(player.method_5667(), 0);
	}
}
