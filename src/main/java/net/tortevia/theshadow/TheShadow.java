/*
 * Runs once when the mod loads. The constructor attaches the entity and sound registers to the mod
 * bus. The host then fires the bus events, and the static handlers answer them by looking up the
 * registered types through ModEntities. The common handlers run on both sides, but the nested
 * class is subscribed only on the client, so a dedicated server never gets renderers, as LoadTest
 * checks for each side.
 */
package net.tortevia.theshadow;

import net.tortevia.theshadow.entity.ModEntities;
import net.tortevia.theshadow.entity.client.DunkelRenderer;
import net.tortevia.theshadow.entity.client.ErlosungRenderer;
import net.tortevia.theshadow.entity.custom.DunkelEntity;
import net.tortevia.theshadow.entity.custom.ErlosungEntity;
import net.tortevia.theshadow.sound.ModSounds;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Hooks the entity and sound registers to the mod bus, and hands the host both entities'
 * attributes, the Dunkel's spawn rule and, on the client, both renderers.
 */
@Mod("theshadow")
@Mod.EventBusSubscriber(modid = "theshadow", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheShadow {
    public TheShadow() {
        // Both registers go on this loading context's mod bus, the same bus the annotated handlers
        // below listen on.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.register(modEventBus);
        ModSounds.register(modEventBus);
    }

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // LoadTest reads back the values these put in: 100.0, 0.35 and 15.0 on a fresh Erlosung,
        // and 10.0, 0.0 and 1.0 on a Dunkel.
        event.put(ModEntities.ERLOSUNG.get(), ErlosungEntity.createAttributes().m_22265_());
        event.put(ModEntities.DUNKEL.get(), DunkelEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void onSpawnPlacementRegister(SpawnPlacementRegisterEvent event) {
        // REPLACE makes checkDunkelSpawnRules the whole placement rule for the Dunkel, rather than
        // combining it with a rule set elsewhere.
        event.register(ModEntities.DUNKEL.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, DunkelEntity::checkDunkelSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    @Mod.EventBusSubscriber(modid = "theshadow", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.ERLOSUNG.get(), ErlosungRenderer::new);
            event.registerEntityRenderer(ModEntities.DUNKEL.get(), DunkelRenderer::new);
        }
    }
}
