// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

import java.util.function.Function;

public final class IntegerArgumentType {
    public static Function<String, Integer> integer(int min) {
        return word -> {
            int value = Integer.parseInt(word);
            // Brigadier throws CommandSyntaxException here instead.
            if (value < min) throw new IllegalArgumentException("Integer below " + min + ": " + value);
            return value;
        };
    }

    public static int getInteger(CommandContext<?> context, String name) { return (Integer) context.arguments().get(name); }
}
