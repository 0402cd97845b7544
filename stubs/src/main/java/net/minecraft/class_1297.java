// Stand-in for Minecraft's Entity, not the game's code.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean removed;
    public boolean field_6007;
    public int field_6012;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /**
     * Only counts age here; the game's tick also moves and updates the entity.
     */
    public void method_5773() {
        field_6012++;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public double method_23320() {
        return y + (type == null ? 0 : type.dimensions.height() * 0.85);
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_243 method_33571() {
        return new class_243(x, method_23320(), z);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_24203(double x, double y, double z) {
        method_5814(x, y, z);
    }

    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_238 method_5829() {
        float w = type == null ? 0 : type.dimensions.width() / 2, h = type == null ? 0 : type.dimensions.height();
        return new class_238(x - w, y, z - w, x + w, y + h, z + w);
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /**
     * tickDelta is ignored here; the game blends last and current rotation by it.
     */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), q = Math.toRadians(-yaw);
        return new class_243(Math.sin(q) * Math.cos(p), -Math.sin(p), Math.cos(q) * Math.cos(p));
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public boolean method_5732() {
        return false;
    }

    /**
     * Never hurts, even for living entities, which the game damages.
     */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public void method_31472() {
        removed = true;
    }

    public boolean method_31481() {
        return removed;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + String.format("[%.2f, %.2f, %.2f]", x, y, z);
    }
}
