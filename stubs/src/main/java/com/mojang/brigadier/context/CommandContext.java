// Stand-in for CommandContext: source and parsed arguments of a run.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) { this.source = source; this.arguments = arguments; }

    public S getSource() { return source; }

    public <V> V getArgument(String name, Class<V> type) {
        Object value = arguments.get(name);
        // int.class never matches here; Brigadier accepts primitive classes through their wrapper
        // types.
        if (!type.isInstance(value)) throw new IllegalArgumentException("No argument '" + name + "' of type " + type.getSimpleName());
        return type.cast(value);
    }
}
