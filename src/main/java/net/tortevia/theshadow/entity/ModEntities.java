/*
 * Registers the mod's two monster entity types through a deferred registry in the "theshadow"
 * namespace; each type is built lazily by its supplier once register attaches the registry to the
 * mod event bus.
 */
package net.tortevia.theshadow.entity;

import net.tortevia.theshadow.entity.custom.DunkelEntity;
import net.tortevia.theshadow.entity.custom.ErlosungEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "theshadow");

    /**
     * Built with the builder dimensions 1.0 by 4.0, and the builder id matches the registry name
     * "erlosung".
     */
    public static final RegistryObject<EntityType<ErlosungEntity>> ERLOSUNG =
            ENTITY_TYPES.register("erlosung",
                    () -> EntityType.Builder.m_20704_(ErlosungEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.0f, 4.0f)
                            .m_20712_("erlosung"));

    public static final RegistryObject<EntityType<DunkelEntity>> DUNKEL =
            ENTITY_TYPES.register("dunkel",
                    () -> EntityType.Builder.m_20704_(DunkelEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.0f, 2.0f)
                            .m_20712_("dunkel"));

    /**
     * Must run during mod setup; until the registry fires, the RegistryObject fields cannot be
     * resolved.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
