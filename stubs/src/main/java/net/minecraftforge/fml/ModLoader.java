// Stand-in for the Forge mod loader: finds the mod in the build output, wires its subscribers, registers its content and runs setup.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;

public class ModLoader {
    public static final Set<ResourceLocation> ADDITIONAL_MODELS = new LinkedHashSet<>();
    private static boolean started;
    private static RuntimeException failure;

    /**
     * Loads one package once per process, and after a failed load every later call rethrows the
     * stored error.
     */
    public static synchronized void load(String modPackage) {
        if (failure != null) throw failure;
        if (started) return;
        started = true;
        try {
            doLoad(modPackage);
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            failure = new IllegalStateException("Loading " + modPackage + " failed", e);
            throw failure;
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        }
    }

    private static void doLoad(String modPackage) throws ReflectiveOperationException, IOException, URISyntaxException {
        ClassLoader cl = ModLoader.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        // Classes are found by scanning this package on the classpath rather than by reading mod
        // metadata files as Forge does.
        for (String name : scan(cl, modPackage)) {
            try {
                classes.add(Class.forName(name, false, cl));
            } catch (LinkageError e) {
                System.err.println("[ModLoader] skipped " + name + ": " + e);
            }
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class under " + modPackage));
        String modid = modClass.getAnnotation(Mod.class).value();
        ModLoadingContext.get().namespace = modid;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            // The subscriber's Dist list is ignored, unlike Forge, which skips subscribers not
            // meant for the running side.
            if (s == null || !(s.modid().isEmpty() || s.modid().equals(modid))) continue;
            (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        modClass.getDeclaredConstructor().newInstance();
        DeferredRegister.fillAll(modBus);

        // Both setup events go to the mod bus in one pass, while Forge posts client setup only on
        // a physical client.
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
        GuiOverlayManager.init(modBus);
        modBus.post(new ModelEvent.RegisterAdditional(ADDITIONAL_MODELS));
    }

    private static Set<String> scan(ClassLoader cl, String modPackage) throws IOException, URISyntaxException {
        String path = modPackage.replace('.', '/');
        Set<String> names = new TreeSet<>();
        Enumeration<URL> urls = cl.getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if (url.getProtocol().equals("jar")) {
                JarURLConnection conn = (JarURLConnection) url.openConnection();
                conn.setUseCaches(false);
                try (JarFile jar = conn.getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith(path + "/") && n.endsWith(".class")) names.add(toClassName(n));
                    }
                }
            } else {
                Path root = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    files.map(p -> path + "/" + root.relativize(p).toString().replace('\\', '/'))
                            .filter(n -> n.endsWith(".class")).forEach(n -> names.add(toClassName(n)));
                }
            }
        }
        return names;
    }

    private static String toClassName(String entry) {
        return entry.substring(0, entry.length() - ".class".length()).replace('/', '.');
    }
}
