// Stand-in for Minecraft's PoseStack (Mojang's names), not the game's code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.add(new Pose(new Matrix4f()));
    }

    public void pushPose() {
        poses.addLast(new Pose(new Matrix4f(last().pose())));
    }

    public void popPose() {
        poses.removeLast();
    }

    public void translate(float x, float y, float z) {
        last().pose().translate(x, y, z);
    }

    public Pose last() {
        return poses.getLast();
    }

    /**
     * Holds only the pose matrix; the game's Pose also carries a normal matrix.
     */
    public record Pose(Matrix4f pose) {
    }
}
