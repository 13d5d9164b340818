// Stand-in for FML's loading: finds the mod by its mods.toml, registers its event subscribers, constructs it, posts the registration events.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /** Loads the mod as a game of the given side starts it, on fresh buses. */
    public static void load(Dist dist) throws Exception {
        Path toml = Path.of(ModLoader.class.getResource("/META-INF/mods.toml").toURI());
        Path root = toml.getParent().getParent();
        List<String> modIds = new ArrayList<>();
        Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
        while (matcher.find()) modIds.add(matcher.group(1));

        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }

        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modBus);
        MinecraftForge.EVENT_BUS = new EventBus();
        EntityRenderDispatcher.PROVIDERS.clear();
        // The modid element is not checked, so every annotated class on the path is registered
        // when its side matches.
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && modIds.contains(mod.value())) type.getConstructor().newInstance();
        }
        // One RegisterEvent is posted for all registries, where Forge posts one per registry.
        modBus.post(new RegisterEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        if (dist == Dist.CLIENT) modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }
}
