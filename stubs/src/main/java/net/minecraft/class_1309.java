// Stand-in for Minecraft's LivingEntity, not the game's code.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private final Map<class_1291, class_1293> effects = new HashMap<>();

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, class_1799.field_8037);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public class_1293 method_6112(class_1291 effect) {
        return effects.get(effect);
    }

    public double method_26825(class_1320 attribute) {
        // Reads registered defaults only; the game's value includes modifiers.
        return class_5132.DEFAULTS.get(method_5864()).method_26864(attribute);
    }
}
