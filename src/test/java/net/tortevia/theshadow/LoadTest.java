/*
 * Checks what loading leaves behind on each side. That covers the registered entity types and
 * sound events, attribute values on freshly made entities, the Dunkel's placement rule and
 * client-only renderers. A second test checks the resource files the mod needs.
 */
package net.tortevia.theshadow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import net.tortevia.theshadow.entity.ModEntities;
import net.tortevia.theshadow.entity.custom.DunkelEntity;
import net.tortevia.theshadow.entity.custom.ErlosungEntity;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class LoadTest {
    /**
     * Sound paths without the theshadow namespace; both tests use this list, so a new sound is
     * checked only once it is added here.
     */
    static final String[] SOUNDS = {"entity.erlosung.notice", "entity.erlosung.ambient", "entity.erlosung.whisper",
            "entity.dunkel.heartbeat", "entity.dunkel.spawn"};

    @ParameterizedTest
    @EnumSource(Dist.class)
    void loadRegistersEntitiesSoundsAttributesPlacementAndClientRenderers(Dist dist) throws Exception {
        ModLoader.load(dist);
        EntityType<?> erlosung = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("theshadow", "erlosung"));
        EntityType<?> dunkel = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("theshadow", "dunkel"));
        assertEquals(ModEntities.ERLOSUNG.get(), erlosung);
        assertEquals(ModEntities.DUNKEL.get(), dunkel);
        assertEquals(1.0F, erlosung.m_20678_());
        assertEquals(4.0F, erlosung.m_20679_());
        assertEquals(1.0F, dunkel.m_20678_());
        assertEquals(2.0F, dunkel.m_20679_());
        for (String name : SOUNDS) {
            ResourceLocation id = new ResourceLocation("theshadow", name);
            assertEquals(id, ForgeRegistries.SOUND_EVENTS.getValue(id).m_11660_());
        }

        // A separate server's level is enough, since the entities are only created, never added or
        // ticked. Their values therefore come straight from the attributes handed over in
        // TheShadow.
        var level = new MinecraftServer().m_129783_();
        ErlosungEntity stalker = ModEntities.ERLOSUNG.get().m_20615_(level);
        assertEquals(100.0, stalker.m_21133_(Attributes.f_22276_));
        assertEquals(0.35, stalker.m_21133_(Attributes.f_22279_));
        assertEquals(15.0, stalker.m_21133_(Attributes.f_22281_));
        DunkelEntity figure = ModEntities.DUNKEL.get().m_20615_(level);
        assertEquals(10.0, figure.m_21133_(Attributes.f_22276_));
        assertEquals(0.0, figure.m_21133_(Attributes.f_22279_));
        assertEquals(1.0, figure.m_21133_(Attributes.f_22278_));

        assertTrue(SpawnPlacements.PREDICATES.containsKey(dunkel));
        // ClientModEvents is subscribed only for the client, so on the dedicated server neither
        // type has a renderer provider.
        assertEquals(dist == Dist.CLIENT, EntityRenderDispatcher.PROVIDERS.containsKey(erlosung));
        assertEquals(dist == Dist.CLIENT, EntityRenderDispatcher.PROVIDERS.containsKey(dunkel));
    }

    @Test
    void resourcesHoldEverySoundTextAndTexture() throws Exception {
        String sounds = read("sounds.json");
        // The key check needs the quote and colon together, so a key written with a space before
        // its colon would fail.
        for (String name : SOUNDS) assertTrue(sounds.contains("\"" + name + "\":"), name);
        String texts = read("lang/en_us.json");
        for (String key : new String[] {"message.erlosung.whisper1", "message.erlosung.whisper2", "message.erlosung.whisper3",
                "entity.theshadow.erlosung", "entity.theshadow.dunkel"}) {
            assertTrue(texts.contains("\"" + key + "\":"), key);
        }
        assertNotNull(getClass().getResource("/assets/theshadow/textures/entity/dunkel.png"));
        assertNotNull(getClass().getResource("/assets/theshadow/textures/entity/erlosung.png"));
    }

    private String read(String path) throws Exception {
        // A missing file gives a null stream. try-with-resources skips closing a null resource,
        // and readAllBytes then throws, failing the test.
        try (InputStream in = getClass().getResourceAsStream("/assets/theshadow/" + path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
