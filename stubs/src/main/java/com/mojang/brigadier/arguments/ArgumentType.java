// Stand-in for Brigadier's ArgumentType, not Brigadier's code: parse takes the start of the input it reads.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /**
     * Returns the text it read, where Brigadier returns a parsed value.
     */
    String parse(String input);
}
