/*
 * Fireball projectile that can be knocked back by whoever hits it. A hit from an attacker turns it
 * along that attacker's look direction and makes the attacker its owner. On striking an entity,
 * the server removes it.
 */
package com.beltara;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1674;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

public class WhiterFireballEntity extends class_1674 {

    private double powerX;
    private double powerY;
    private double powerZ;

    public WhiterFireballEntity(class_1299<? extends class_1674> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Normalizes first, so the speed equals acceleration whatever the input length: (3, 0, 4)
     * becomes (0.6, 0, 0.8), and at 0.6 the velocity is (0.36, 0, 0.48).
     */
    public void shootTowards(class_243 direction, double acceleration) {
        class_243 vec = direction.method_1029().method_1021(acceleration);
        this.powerX = vec.field_1352;
        this.powerY = vec.field_1351;
        this.powerZ = vec.field_1350;
        this.method_18799(vec);
        // Flags the velocity as changed so the new motion is sent to clients.
        this.field_6007 = true;
    }

    @Override
    public boolean method_5732() {
        return true;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        class_1297 attacker = source.method_5529();
        if (attacker != null) {
            class_243 lookDir = attacker.method_5828(1.0f);
            shootTowards(lookDir, 0.6);
            this.method_7432(attacker);
            return true;
        }
        return false;
    }

    @Override
    protected void method_7454(class_3966 hitResult) {
        // The base hit handling runs first, then the server removes the fireball so it cannot
        // strike again.
        super.method_7454(hitResult);
        if (!this.method_37908().method_8608()) {
            if (this.method_37908() instanceof class_3218) {
                this.method_31472();
            }
        }
    }
}
