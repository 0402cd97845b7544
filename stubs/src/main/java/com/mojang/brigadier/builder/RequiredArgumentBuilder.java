// Stand-in for Brigadier's RequiredArgumentBuilder, not Brigadier's code.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    @Override
    public String parse(String input, Map<String, Object> values) {
        String value = type.parse(input);
        // Keeps the raw text, where Brigadier keeps the parsed value.
        if (value.isEmpty()) return null;
        values.put(name, value);
        return input.substring(value.length());
    }
}
