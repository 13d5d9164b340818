/*
 * Registers five sound events under the theshadow namespace through one DeferredRegister. Each
 * RegistryObject's supplier builds its SoundEvent with m_262824_ from a ResourceLocation equal to
 * its own registry name, so the two strings must stay paired. register hands the DeferredRegister
 * to an event bus. Values from get(), such as the two Dunkel sounds SpawnHandler plays, are only
 * available after that registration has run.
 */
package net.tortevia.theshadow.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * The namespace theshadow here must match the one in each ResourceLocation below.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "theshadow");
    public static final RegistryObject<SoundEvent> ERLOSUNG_NOTICE = SOUNDS.register("entity.erlosung.notice",
            () -> SoundEvent.m_262824_(new ResourceLocation("theshadow", "entity.erlosung.notice")));
    public static final RegistryObject<SoundEvent> ERLOSUNG_AMBIENT = SOUNDS.register("entity.erlosung.ambient",
            () -> SoundEvent.m_262824_(new ResourceLocation("theshadow", "entity.erlosung.ambient")));
    public static final RegistryObject<SoundEvent> ERLOSUNG_WHISPER = SOUNDS.register("entity.erlosung.whisper",
            () -> SoundEvent.m_262824_(new ResourceLocation("theshadow", "entity.erlosung.whisper")));

    public static final RegistryObject<SoundEvent> DUNKEL_HEARTBEAT = SOUNDS.register("entity.dunkel.heartbeat",
            () -> SoundEvent.m_262824_(new ResourceLocation("theshadow", "entity.dunkel.heartbeat")));
    public static final RegistryObject<SoundEvent> DUNKEL_SPAWN = SOUNDS.register("entity.dunkel.spawn",
            () -> SoundEvent.m_262824_(new ResourceLocation("theshadow", "entity.dunkel.spawn")));


    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }
}
