// Stand-in for CommandDispatcher: registers command trees and runs typed commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        // Registering a name again replaces the earlier tree here, whereas Brigadier merges the
        // new node's children into the existing one.
        roots.removeIf(r -> r.getName().equals(command.getName()));
        roots.add(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> args = new HashMap<>();
        Command<S> command = find(roots, reader, source, args);
        if (command == null) throw new CommandSyntaxException(() -> "Unknown or incomplete command: " + input);
        return command.run(new CommandContext<>(source, args));
    }

    private Command<S> find(List<ArgumentBuilder<S, ?>> nodes, StringReader reader, S source, Map<String, Object> args) {
        int start = reader.getCursor();
        for (ArgumentBuilder<S, ?> node : nodes) {
            reader.setCursor(start);
            if (!node.getRequirement().test(source)) continue;
            try {
                Object value = node.parseToken(reader);
                if (reader.canRead() && !Character.isWhitespace(reader.peek())) continue;
                if (!(node instanceof LiteralArgumentBuilder)) args.put(node.getName(), value);
            } catch (CommandSyntaxException e) {
                continue;
            }
            // Any run of whitespace separates tokens here; Brigadier expects a single space.
            reader.skipWhitespace();
            if (!reader.canRead()) {
                if (node.getCommand() != null) return node.getCommand();
                continue;
            }
            Command<S> found = find(node.getArguments(), reader, source, args);
            if (found != null) return found;
            args.remove(node.getName());
        }
        reader.setCursor(start);
        return null;
    }
}
