// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create();

    private static <V> IForgeRegistry<V> create() {
        Map<ResourceLocation, V> entries = new HashMap<>();
        return new IForgeRegistry<>() {
            @Override
            public void register(ResourceLocation key, V value) {
                // This accepts registration at any time, while Forge rejects it outside the
                // registry's event.
                entries.put(key, value);
            }

            @Override
            public V getValue(ResourceLocation key) {
                return entries.get(key);
            }
        };
    }
}
