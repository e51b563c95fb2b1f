// Stand-in for LiteralArgumentBuilder: a fixed word node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    @Override
    protected LiteralArgumentBuilder<S> getThis() { return this; }

    @Override
    public String getName() { return literal; }

    @Override
    public Object parseToken(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Matches only a whole unquoted word and puts the cursor back on a mismatch. In Brigadier,
        // this parsing happens in the built LiteralCommandNode, not the builder.
        if (reader.readUnquotedString().equals(literal)) return literal;
        reader.setCursor(start);
        throw new CommandSyntaxException(() -> "Expected literal " + literal);
    }
}
