// Stand-in for Forge ModLoadingContext: the mod being loaded; takes its configs and extension points.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    String namespace = "minecraft";
    private final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public String getActiveNamespace() {
        return namespace;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        // The spec is bound to its file at once instead of waiting for Forge's config loading
        // stage.
        spec.setFile(ForgeConfigSpec.configDir().resolve(namespace + "-" + type.extension() + ".toml"));
    }

    public <T extends Record> void registerExtensionPoint(Class<? extends IExtensionPoint<T>> point, Supplier<T> extension) {
        extensions.put(point, extension);
    }

    @SuppressWarnings("unchecked")
    public <T> T getExtension(Class<T> point) {
        Supplier<?> s = extensions.get(point);
        return s == null ? null : (T) s.get();
    }
}
