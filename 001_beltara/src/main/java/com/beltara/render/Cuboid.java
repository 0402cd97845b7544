/*
 * Builds an axis-aligned wireframe box as twelve Line edges, computed once from a corner and a
 * size. Each frame it draws every edge, offset by prevPos minus the start corner.
 */
package com.beltara.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Cuboid extends Shape {
    /**
     * Edges come in groups of three, meeting at the alternating corners start, (x,0,z), (x,y,0)
     * and (0,y,z), which together cover all twelve edges of the box.
     */
    private final Line[] edges = new Line[12];
    public final Vec3 start;
    public final Vec3 size;

    public Cuboid(AABB box, int color) {
        // Uses the box's min corner as start and its max corner as end, so size is not negative
        // for a valid AABB.
        this(new Vec3(box.minX, box.minY, box.minZ), new Vec3(box.maxX, box.maxY, box.maxZ), color);
    }

    public Cuboid(Vec3 start, Vec3 end, int color) {
        this.start = start;
        // Example: start (1,2,3) and end (4,6,5) give size (3,4,2), so edges[0] runs from (1,2,3)
        // to (4,2,3).
        this.size = new Vec3(end.x() - start.x(), end.y() - start.y(), end.z() - start.z());

        edges[0] = new Line(this.start, this.start.add(size.x(), 0, 0), color);
        edges[1] = new Line(this.start, this.start.add(0, size.y(), 0), color);
        edges[2] = new Line(this.start, this.start.add(0, 0, size.z()), color);
        edges[3] = new Line(this.start.add(size.x(), 0, size.z()), this.start.add(size.x(), 0, 0), color);
        edges[4] = new Line(this.start.add(size.x(), 0, size.z()), this.start.add(size.x(), size.y(), size.z()), color);
        edges[5] = new Line(this.start.add(size.x(), 0, size.z()), this.start.add(0, 0, size.z()), color);
        edges[6] = new Line(this.start.add(size.x(), size.y(), 0), this.start.add(size.x(), 0, 0), color);
        edges[7] = new Line(this.start.add(size.x(), size.y(), 0), this.start.add(0, size.y(), 0), color);
        edges[8] = new Line(this.start.add(size.x(), size.y(), 0), this.start.add(size.x(), size.y(), size.z()), color);
        edges[9] = new Line(this.start.add(0, size.y(), size.z()), this.start.add(0, 0, size.z()), color);
        edges[10] = new Line(this.start.add(0, size.y(), size.z()), this.start.add(0, size.y(), 0), color);
        edges[11] = new Line(this.start.add(0, size.y(), size.z()), this.start.add(size.x(), size.y(), size.z()), color);
    }

    @Override
    public void render(PoseStack poseStack, VertexConsumer vertexConsumer, DeltaTracker delta) {
        for (Line edge : edges) {
            // All edges share the same offset and the real-time frame delta.
            edge.renderLine(poseStack, vertexConsumer, delta.getRealtimeDeltaTicks(), prevPos.subtract(getPos()));
        }
    }

    @Override
    public Vec3 getPos() {
        return start;
    }
}
