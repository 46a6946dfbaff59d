// Stand-in for Brigadier's CommandDispatcher: parses a line word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) {
        var node = root;
        var arguments = new HashMap<String, Object>();
        for (String word : input.trim().split(" +")) {
            // Any argument child fits any word here, first in order; Brigadier prefers a matching
            // literal.
            node = node.children.stream().filter(child -> child.parser != null || child.name.equals(word)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown command: " + word));
            if (node.parser != null) arguments.put(node.name, node.parser.apply(word));
        }
        if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
