// Stand-in of brigadier's LiteralArgumentBuilder: a literal word of a command, its children and its action.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class LiteralArgumentBuilder<S> {
    private final String literal;
    private final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        // A repeated literal is kept as a second child and the first match wins, whereas brigadier
        // merges it into the existing node.
        children.add(child);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** The child named word, if the source may use it. */
    public LiteralArgumentBuilder<S> child(String word, S source) throws CommandSyntaxException {
        for (LiteralArgumentBuilder<S> child : children) {
            if (child.literal.equals(word) && child.requirement.test(source)) return child;
        }
        throw new CommandSyntaxException("Unknown or incomplete command: " + word);
    }

    public int run(S source) throws CommandSyntaxException {
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + literal);
        return command.run(new CommandContext<>(source));
    }
}
