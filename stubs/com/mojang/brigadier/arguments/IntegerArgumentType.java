// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

import java.util.function.Function;

public final class IntegerArgumentType {
    public static Function<String, Integer> integer(int min) {
        return word -> {
            if (Integer.parseInt(word) < min) throw new IllegalArgumentException("Integer below " + min + ": " + word);
            return Integer.parseInt(word);
        };
    }

    public static int getInteger(CommandContext<?> context, String name) { return (Integer) context.arguments().get(name); }
}
