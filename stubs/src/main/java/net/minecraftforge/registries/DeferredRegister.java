// Stand-in for Forge DeferredRegister: collects entries; the stand-in loader fills those attached to the mod bus.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    static final List<DeferredRegister<?>> ATTACHED = new ArrayList<>();
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private IEventBus bus;

    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>((ForgeRegistry<T>) registry, modid);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        // The key is ignored and each call makes a separate registry, unlike Forge, which targets
        // the registry the key names.
        return new DeferredRegister<>(new ForgeRegistry<>(6), modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        ResourceLocation id = new ResourceLocation(modid, name);
        for (RegistryObject<? extends T> o : entries.keySet())
            if (o.getId().equals(id)) throw new IllegalArgumentException("Duplicate registration " + name);
        RegistryObject<I> ret = new RegistryObject<>(id);
        entries.put(ret, sup);
        return ret;
    }

    @SuppressWarnings("unchecked")
    public java.util.Collection<RegistryObject<T>> getEntries() {
        return (java.util.Collection<RegistryObject<T>>) (java.util.Collection<?>) entries.keySet();
    }

    public void register(IEventBus bus) {
        if (this.bus != null) throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        this.bus = bus;
        ATTACHED.add(this);
    }

    /**
     * Entries are added when the loader calls this, not on Forge's RegisterEvent.
     */
    public static void fillAll(IEventBus bus) {
        List<DeferredRegister<?>> regs = new ArrayList<>(ATTACHED);
        regs.removeIf(r -> r.bus != bus);
        regs.sort((a, b) -> Integer.compare(a.registry.order, b.registry.order));
        for (DeferredRegister<?> r : regs) r.fill();
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        for (Map.Entry<RegistryObject<? extends T>, Supplier<? extends T>> e : entries.entrySet()) {
            RegistryObject<T> o = (RegistryObject<T>) e.getKey();
            if (o.value != null) continue;
            T value = e.getValue().get();
            registry.add(o.getId(), value);
            o.value = value;
        }
    }
}
