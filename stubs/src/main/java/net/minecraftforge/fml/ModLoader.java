// Stand-in for Forge's loading (FML): finds each mod through its META-INF/mods.toml on the class path,
// constructs its @Mod class with a fresh mod event bus, registers its @Mod.EventBusSubscriber classes on
// the game's bus, runs registration, loads the registered configs and fills the creative tabs.
package net.minecraftforge.fml;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /** Each creative tab's items, as the mods gave them. */
    public static final Map<ResourceLocation, List<Item>> CREATIVE_TABS = new LinkedHashMap<>();
    private static boolean loaded;

    /** Loads every mod on the class path, once. */
    public static synchronized void load() throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        ClassLoader loader = ModLoader.class.getClassLoader();
        // Each mods.toml is read only for its mod ids, so Forge's dependency ordering and version
        // checks do not run.
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            List<String> modIds = new ArrayList<>();
            try (InputStream in = url.openStream()) {
                for (Config mod : new TomlParser().parse(in).<List<Config>>get("mods")) {
                    modIds.add(mod.get("modId"));
                }
            }
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                FileSystems.newFileSystem(uri, Map.of());
            }
            Path root = Path.of(uri).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                    classes.add(Class.forName(name, false, loader));
                }
            }
            for (Class<?> modClass : classes) {
                Mod mod = modClass.getAnnotation(Mod.class);
                if (mod != null && modIds.contains(mod.value())) {
                    construct(modClass, classes);
                }
            }
        }
    }

    private static void construct(Class<?> modClass, List<Class<?>> classes) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        IEventBus modBus = new IEventBus();
        FMLJavaModLoadingContext.get().modEventBus = modBus;
        modClass.getDeclaredConstructor().newInstance();
        for (Class<?> subscriber : classes) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (annotation != null && annotation.modid().equals(modId)) {
                MinecraftForge.EVENT_BUS.register(subscriber);
            }
        }
        // One RegisterEvent goes to each mod right after its construction, unlike Forge, which
        // posts it once per registry after all mods are constructed.
        modBus.post(new RegisterEvent());
        // Configs take their defaults instead of being read from files, and because the list is
        // shared, each later mod resets every config registered before it.
        ModLoadingContext.get().configs.forEach((ModConfig config) -> config.spec.load());
        // Tabs are filled once at load, unlike Forge, which posts this event when tab contents are
        // built.
        for (ResourceLocation tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            CREATIVE_TABS.computeIfAbsent(tab, t -> new ArrayList<>()).addAll(event.entries);
        }
    }
}
