/*
 * Client-side model for the Whiter. getTexturedModelData lays out nine root parts on a 128 by 128
 * texture; that definition is baked under ModModelLayers.WHITER, and the constructor pulls each
 * named part from the baked root. The two wing parts hold only child cubes, each with its own
 * pivot and tilt, while faces packs twelve small cubes into one part. No part is animated, so
 * render draws every root part in the pose fixed here.
 */
package com.beltara;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class WhiterModel extends class_583<WhiterEntity> {
	private final class_630 head;
	private final class_630 body;
	private final class_630 left_arm;
	private final class_630 right_arm;
	private final class_630 left_leg;
	private final class_630 right_leg;
	private final class_630 wing;
	private final class_630 wing2;
	private final class_630 faces;

	/**
	 * Each name must match a part added in getTexturedModelData; a name with no matching part
	 * makes the lookup fail when the renderer is built.
	 */
	public WhiterModel(class_630 root) {
		this.head = root.method_32086("head");
		this.body = root.method_32086("body");
		this.left_arm = root.method_32086("left_arm");
		this.right_arm = root.method_32086("right_arm");
		this.left_leg = root.method_32086("left_leg");
		this.right_leg = root.method_32086("right_leg");
		this.wing = root.method_32086("wing");
		this.wing2 = root.method_32086("wing2");
		this.faces = root.method_32086("faces");
	}

	/**
	 * Each cuboid is a corner offset and a size relative to its part's pivot, and the call just
	 * before it sets its texture offset.
	 */
	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		class_5610 modelPartData = modelData.method_32111();

		modelPartData.method_32117("head",
				class_5606.method_32108()
						.method_32101(0, 0)
						.method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new class_5605(0.0F)),
				class_5603.method_32090(0.0F, 0.0F, 0.0F));

		modelPartData.method_32117("body",
				class_5606.method_32108()
						.method_32101(0, 16)
						.method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new class_5605(0.0F)),
				class_5603.method_32090(0.0F, 0.0F, 0.0F));

		// With pivot x 5 and a box from -1 to 3, the left arm covers x 4 to 8, just outside the
		// body's -4 to 4.
		modelPartData.method_32117("left_arm",
				class_5606.method_32108()
						.method_32101(0, 50)
						.method_32098(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.0F)),
				class_5603.method_32090(5.0F, 2.0F, 0.0F));

		modelPartData.method_32117("right_arm",
				class_5606.method_32108()
						.method_32101(50, 34)
						.method_32098(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.0F)),
				class_5603.method_32090(-5.0F, 2.0F, 0.0F));

		// Leg pivots sit at y 12, where the 12-tall body box ends, and 1.9 either side of the
		// centre line.
		modelPartData.method_32117("left_leg",
				class_5606.method_32108()
						.method_32101(50, 50)
						.method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.0F)),
				class_5603.method_32090(1.9F, 12.0F, 0.0F));

		modelPartData.method_32117("right_leg",
				class_5606.method_32108()
						.method_32101(16, 51)
						.method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.0F)),
				class_5603.method_32090(-1.9F, 12.0F, 0.0F));

		class_5610 wing = modelPartData.method_32117("wing",
				class_5606.method_32108(),
				class_5603.method_32090(0.0F, 24.0F, 0.25F));

		// cube_r1 and cube_r4 mirror each other, with opposite x pivots and tilts of about 7.5
		// degrees (0.1309 radians) either way about z. cube_r2 and cube_r3 do the same at about
		// 37.5 degrees (0.6545).
		wing.method_32117("cube_r1",
				class_5606.method_32108()
						.method_32101(34, 34)
						.method_32098(-1.0F, -24.0F, -1.0F, 7.0F, 16.0F, 1.0F, new class_5605(0.0F)),
				class_5603.method_32091(4.0F, 0.0F, 3.25F, 0.0F, 0.0F, -0.1309F));

		wing.method_32117("cube_r2",
				class_5606.method_32108()
						.method_32101(24, 16)
						.method_32098(-1.0F, -24.0F, -2.0F, 7.0F, 16.0F, 2.0F, new class_5605(0.0F)),
				class_5603.method_32091(14.25F, -3.25F, 4.25F, 0.0F, 0.0F, -0.6545F));

		wing.method_32117("cube_r3",
				class_5606.method_32108()
						.method_32101(0, 32)
						.method_32098(-6.0F, -24.0F, -2.0F, 7.0F, 16.0F, 2.0F, new class_5605(0.0F)),
				class_5603.method_32091(-14.25F, -3.25F, 4.25F, 0.0F, 0.0F, 0.6545F));

		wing.method_32117("cube_r4",
				class_5606.method_32108()
						.method_32101(18, 34)
						.method_32098(-6.0F, -24.0F, -1.0F, 7.0F, 16.0F, 1.0F, new class_5605(0.0F)),
				class_5603.method_32091(-4.0F, 0.0F, 3.25F, 0.0F, 0.0F, 0.1309F));

		// Adding child pivots, cube_r5 and cube_r7 sit at z -1.5 and cube_r6 and cube_r8 at z
		// -3.25, against 3.5 and 4.5 for the first wing's children.
		class_5610 wing2 = modelPartData.method_32117("wing2",
				class_5606.method_32108(),
				class_5603.method_32090(0.0F, 24.0F, -7.5F));

		// cube_r5 and cube_r7 turn 45 degrees (0.7854 radians) in opposite directions about y;
		// cube_r6 and cube_r8 turn 120 degrees (2.0944) in opposite directions about z, with pivot
		// y -23.25.
		wing2.method_32117("cube_r5",
				class_5606.method_32108()
						.method_32101(58, 0)
						.method_32098(-6.0F, -24.0F, -2.0F, 7.0F, 11.0F, 2.0F, new class_5605(0.0F)),
				class_5603.method_32091(-5.75F, 0.0F, 6.0F, 0.0F, 0.7854F, 0.0F));

		wing2.method_32117("cube_r6",
				class_5606.method_32108()
						.method_32101(42, 17)
						.method_32098(-6.0F, -24.0F, -1.0F, 9.0F, 16.0F, 1.0F, new class_5605(0.0F)),
				class_5603.method_32091(-14.25F, -23.25F, 4.25F, 0.0F, 0.0F, 2.0944F));

		wing2.method_32117("cube_r7",
				class_5606.method_32108()
						.method_32101(32, 51)
						.method_32098(-1.0F, -24.0F, -2.0F, 7.0F, 11.0F, 2.0F, new class_5605(0.0F)),
				class_5603.method_32091(5.75F, 0.0F, 6.0F, 0.0F, -0.7854F, 0.0F));

		wing2.method_32117("cube_r8",
				class_5606.method_32108()
						.method_32101(40, 0)
						.method_32098(-3.0F, -24.0F, -1.0F, 9.0F, 16.0F, 1.0F, new class_5605(0.0F)),
				class_5603.method_32091(14.25F, -23.25F, 4.25F, 0.0F, 0.0F, -2.0944F));

		// The part pivot adds 24 to every y, so a box from -28.25 to -26.25 lands at -4.25 to
		// -2.25, inside the head's -8 to 0 band. Boxes at x -5, near x 4 and near z ±4.75 place
		// the cubes against the head's sides.
		modelPartData.method_32117("faces",
				class_5606.method_32108()
						.method_32101(32, 13)
						.method_32098(-0.75F, -28.25F, -4.75F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F))
						.method_32101(58, 13)
						.method_32098(-5.0F, -32.0F, -4.0F, 1.0F, 2.0F, 8.0F, new class_5605(0.0F))
						.method_32101(32, 5)
						.method_32098(-4.75F, -28.25F, -0.75F, 1.0F, 3.0F, 2.0F, new class_5605(0.0F))
						.method_32101(58, 23)
						.method_32098(-5.0F, -25.25F, -4.0F, 1.0F, 2.0F, 8.0F, new class_5605(0.0F))
						.method_32101(32, 64)
						.method_32098(-5.0F, -30.0F, 3.0F, 1.0F, 5.0F, 1.0F, new class_5605(0.0F))
						.method_32101(36, 64)
						.method_32098(-5.0F, -30.0F, -4.0F, 1.0F, 5.0F, 1.0F, new class_5605(0.0F))
						.method_32101(32, 0)
						.method_32098(3.75F, -28.5F, -1.5F, 1.0F, 2.0F, 3.0F, new class_5605(0.0F))
						.method_32101(36, 13)
						.method_32098(3.5F, -33.0F, -3.5F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F))
						.method_32101(46, 64)
						.method_32098(3.5F, -33.0F, 2.5F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F))
						.method_32101(32, 10)
						.method_32098(-1.5F, -29.0F, 3.5F, 3.0F, 2.0F, 1.0F, new class_5605(0.0F))
						.method_32101(40, 64)
						.method_32098(-1.0F, -29.25F, 4.25F, 2.0F, 3.0F, 1.0F, new class_5605(0.0F))
						.method_32101(38, 5)
						.method_32098(-0.5F, -28.5F, 4.75F, 1.0F, 3.0F, 1.0F, new class_5605(0.0F)),
				class_5603.method_32090(0.0F, 24.0F, 0.0F));

		// Must match the texture image size; the largest uv offsets used above, 58 and 64, fall
		// inside it.
		return class_5607.method_32110(modelData, 128, 128);
	}

	/**
	 * Left empty, so no part is posed per frame and arms, legs and wings keep the rotations given
	 * in getTexturedModelData.
	 */
	@Override
	public void method_2819(WhiterEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Draws each root part with the same light, overlay and color, and the wing cubes come along
	 * through their parents. A new root part therefore needs a field, a constructor lookup and a
	 * call here.
	 */
	@Override
	public void method_2828(class_4587 matrices, class_4588 vertexConsumer, int light, int overlay, int color) {
		head.method_22699(matrices, vertexConsumer, light, overlay, color);
		body.method_22699(matrices, vertexConsumer, light, overlay, color);
		left_arm.method_22699(matrices, vertexConsumer, light, overlay, color);
		right_arm.method_22699(matrices, vertexConsumer, light, overlay, color);
		left_leg.method_22699(matrices, vertexConsumer, light, overlay, color);
		right_leg.method_22699(matrices, vertexConsumer, light, overlay, color);
		wing.method_22699(matrices, vertexConsumer, light, overlay, color);
		wing2.method_22699(matrices, vertexConsumer, light, overlay, color);
		faces.method_22699(matrices, vertexConsumer, light, overlay, color);
	}
}
