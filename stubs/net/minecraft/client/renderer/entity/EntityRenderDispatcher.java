// Stand-in for Minecraft's EntityRenderDispatcher: the camera orientation and the registered renderer providers.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import org.joml.Quaternionf;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    public Quaternionf cameraOrientation = new Quaternionf();

    public Quaternionf m_253208_() {
        return cameraOrientation;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        // Builds a new renderer each call; Minecraft reuses ones built on resource reload.
        return (EntityRenderer<? super T>) PROVIDERS.get(entity.m_6095_()).m_174009_(new EntityRendererProvider.Context(this));
    }
}
