// Stand-in for Forge ForgeConfigSpec: keeps typed values in a night-config TOML file; out-of-range values are corrected on load.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final List<List<String>> levels;
    private final List<String> levelComments;
    private CommentedFileConfig config;

    private ForgeConfigSpec(Builder b) {
        this.values = b.values;
        this.levels = b.levels;
        this.levelComments = b.levelComments;
        for (ConfigValue<?> v : values) v.spec = this;
    }

    /**
     * Forge has no such method and takes the config folder from its own loader paths; here a
     * system property picks the folder, with config as the default.
     */
    public static Path configDir() {
        return Path.of(System.getProperty("standin.configDir", "config"));
    }

    /**
     * Forge has no such method, since its config tracker loads the file when the mod's config
     * loads. Here the caller must run this before any get, set or save, or those calls throw.
     */
    public void setFile(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        config.load();
        for (int i = 0; i < levels.size(); i++) config.setComment(levels.get(i), levelComments.get(i));
        for (ConfigValue<?> v : values) v.correct();
        config.save();
    }

    public void save() {
        if (config == null) throw new IllegalStateException("Cannot save config value before config is loaded.");
        config.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<List<String>> levels = new ArrayList<>();
        private final List<String> levelComments = new ArrayList<>();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) {
                levels.add(new ArrayList<>(path));
                levelComments.add(comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(name, new IntValue(def, min, max));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(name, new DoubleValue(def, min, max));
        }

        public BooleanValue define(String name, boolean def) {
            return add(name, new BooleanValue(def));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(this);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        ForgeConfigSpec spec;
        List<String> path;
        String comment;
        private final T def;
        private final Function<Object, T> corrector;
        private final Function<Object, T> reader;
        private final String range;

        ConfigValue(T def, Function<Object, T> corrector, Function<Object, T> reader, String range) {
            this.def = def;
            this.corrector = corrector;
            this.reader = reader;
            this.range = range;
        }

        void correct() {
            Object raw = spec.config.get(path);
            T fixed = raw == null ? def : corrector.apply(raw);
            spec.config.set(path, fixed);
            String c = comment == null ? range : range == null ? comment : comment + "\n" + range;
            if (c != null) spec.config.setComment(path, c);
        }

        @Override
        public T get() {
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            // In this stub the file config is read on every call, while Forge caches the value
            // until the config reloads.
            return reader.apply(spec.config.get(path));
        }

        public void set(T value) {
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot set config value before config is loaded.");
            spec.config.set(path, value);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int def, int min, int max) {
            super(def, o -> o instanceof Number n ? (int) Math.max(min, Math.min(max, n.longValue())) : def, o -> ((Number) o).intValue(), "Range: " + min + " ~ " + max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double def, double min, double max) {
            super(def, o -> o instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : def, o -> ((Number) o).doubleValue(), "Range: " + min + " ~ " + max);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean def) {
            super(def, o -> o instanceof Boolean b ? b : def, o -> (Boolean) o, null);
        }
    }
}
