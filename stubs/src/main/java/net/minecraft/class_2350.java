// Stand-in for Minecraft's Direction, not the game's code.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 {
    field_11033(0, -1, 0), field_11036(0, 1, 0), field_11043(0, 0, -1), field_11035(0, 0, 1), field_11039(-1, 0, 0), field_11034(1, 0, 0);

    final int x, y, z;

    class_2350(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2350 method_10153() {
        // Opposite relies on pairs declared side by side: 0 with 1, 2 with 3, 4 with 5.
        return values()[ordinal() ^ 1];
    }

    public enum class_2353 implements Iterable<class_2350> {
        field_11062;

        @Override
        public Iterator<class_2350> iterator() {
            return List.of(field_11043, field_11034, field_11035, field_11039).iterator();
        }
    }
}
