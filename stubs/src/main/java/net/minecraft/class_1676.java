// Stand-in for Minecraft's ProjectileEntity, not the game's code: it flies by its velocity and hits the first entity it meets.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    public class_1297 method_24921() {
        return owner;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 v = method_18798();
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        // Blocks are never hit here, unlike the game's projectiles.
        method_37908().method_8390(class_1297.class, method_5829(), e -> e != this && e != owner && !(e instanceof class_1676))
                .stream().findFirst().ifPresent(e -> method_7454(new class_3966(e)));
    }

    protected void method_7454(class_3966 hitResult) {
    }
}
