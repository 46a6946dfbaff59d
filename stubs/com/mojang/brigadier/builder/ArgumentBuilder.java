// Stand-in for Brigadier's literal and argument builders, also the nodes of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ArgumentBuilder<S> {
    public final String name;
    public final Function<String, ?> parser; // null for a literal word
    public final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public Command<S> command;

    public ArgumentBuilder(String name, Function<String, ?> parser) { this.name = name; this.parser = parser; }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }

    public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }
}
