/*
 * Builds a colour-coded text progress bar.
 */
package com.beltara.util;

public class ProgressUtil {

    public static String bar(int width, double progress) {
        // Truncates toward zero: width 10 and progress 0.47 fill 4 cells, and progress above 1
        // fills every cell.
        int filled = (int)(progress * width);

        StringBuilder sb = new StringBuilder("§f[");

        for (int i = 0; i < width; i++) {
            if (i < filled)
                sb.append("§a█"); // filled block
            else
                sb.append("§7░"); // empty block
        }

        sb.append("§f]");
        return sb.toString();
    }
}
