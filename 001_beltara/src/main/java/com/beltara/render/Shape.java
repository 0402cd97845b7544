/*
 * Abstract base for drawable shapes: subclasses supply render and getPos, tick does nothing by
 * default, and Cuboid reads prevPos to offset its edges.
 */
package com.beltara.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.world.phys.Vec3;

public abstract class Shape {
    int deathTime;
    protected Vec3 prevPos;

    public void tick() {
    }

    public abstract void render(PoseStack poseStack, VertexConsumer vertexConsumer, DeltaTracker delta);

    public abstract Vec3 getPos();
}
