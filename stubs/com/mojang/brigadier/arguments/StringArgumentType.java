// Stand-in for Brigadier's StringArgumentType: one word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

import java.util.function.Function;

public final class StringArgumentType {
    /**
     * Kept raw; Brigadier parses quoted strings.
     */
    public static Function<String, String> string() { return word -> word; }

    public static String getString(CommandContext<?> context, String name) { return (String) context.arguments().get(name); }
}
