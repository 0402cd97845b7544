/*
 * Registers the Whiter mob and its fireball as entity types when the class loads. It also builds
 * the default attribute set that WhiterMod attaches to the mob type.
 */
package com.beltara;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public class ModEntities {
	/**
	 * Monster spawn group, a hitbox 1.8 wide by 3.5 tall, updates sent to clients within 128
	 * blocks, and no fire damage.
	 */
	public static final class_1299<WhiterEntity> WHITER = class_2378.method_10230(
			class_7923.field_41177,
			class_2960.method_60655(WhiterMod.MOD_ID, "whiter"),
			FabricEntityTypeBuilder.<WhiterEntity>create(class_1311.field_6302, WhiterEntity::new)
					.dimensions(class_4048.method_18385(1.8f, 3.5f))
					.trackRangeBlocks(128)
					.fireImmune()
					.build()
	);

	/**
	 * Miscellaneous spawn group with a one-block cube hitbox and half the mob's tracking range.
	 */
	public static final class_1299<WhiterFireballEntity> WHITER_FIREBALL = class_2378.method_10230(
			class_7923.field_41177,
			class_2960.method_60655(WhiterMod.MOD_ID, "whiter_fireball"),
			FabricEntityTypeBuilder.<WhiterFireballEntity>create(class_1311.field_17715, WhiterFireballEntity::new)
					.dimensions(class_4048.method_18385(1.0f, 1.0f))
					.trackRangeBlocks(64)
					.build()
	);

	public static void init() {
	}

	/**
	 * Starts from the common mob attributes and sets 500 max health, 0.08 movement speed, a
	 * 64-block follow range and full knockback resistance of 1.0.
	 */
	public static class_5132.class_5133 createWhiterAttributes() {
		return class_1308.method_26828()
				.method_26868(class_5134.field_23716, 500.0)
				.method_26868(class_5134.field_23719, 0.08)
				.method_26868(class_5134.field_23717, 64.0)
				.method_26868(class_5134.field_23718, 1.0);
	}
}
