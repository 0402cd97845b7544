// Stand-in for Minecraft's EntityAttributes, not the game's code.
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23716 = new class_1320();
    public static final class_1320 field_23717 = new class_1320();
    public static final class_1320 field_23718 = new class_1320();
    public static final class_1320 field_23719 = new class_1320();
}
