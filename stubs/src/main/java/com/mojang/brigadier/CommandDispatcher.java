// Stand-in for Brigadier's CommandDispatcher, not Brigadier's code: it walks the registered nodes word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        Command<S> command = null;
        for (String rest = input; !rest.isEmpty(); ) {
            String remaining = null;
            // The first child that parses wins, with no backtracking; Brigadier tries each and
            // keeps the best.
            for (ArgumentBuilder<S, ?> child : children) {
                remaining = child.parse(rest, arguments);
                if (remaining == null) continue;
                children = child.getArguments();
                command = child.getCommand();
                break;
            }
            if (remaining == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            rest = remaining.startsWith(" ") ? remaining.substring(1) : remaining;
        }
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(new CommandContext<>(source, arguments));
    }
}
