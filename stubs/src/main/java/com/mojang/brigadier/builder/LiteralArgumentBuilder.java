// Stand-in for Brigadier's LiteralArgumentBuilder, not Brigadier's code.
package com.mojang.brigadier.builder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public String parse(String input, Map<String, Object> values) {
        return input.equals(literal) || input.startsWith(literal + " ") ? input.substring(literal.length()) : null;
    }
}
