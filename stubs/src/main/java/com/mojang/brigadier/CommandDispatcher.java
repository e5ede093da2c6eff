// Stand-in of brigadier's CommandDispatcher: keeps literal command trees and runs an input line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> node = root;
        // Only literal words are matched; brigadier also parses argument nodes.
        for (String word : input.trim().split(" +")) node = node.child(word, source);
        return node.run(source);
    }
}
