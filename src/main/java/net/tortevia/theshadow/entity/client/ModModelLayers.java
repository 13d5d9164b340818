/*
 * Holds two model-layer locations in the "theshadow" namespace, one per entity, both using the
 * layer name "main".
 */
package net.tortevia.theshadow.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    public static final ModelLayerLocation ERLOSUNG_LAYER = new ModelLayerLocation(
            new ResourceLocation("theshadow", "erlosung_layer"), "main");
    public static final ModelLayerLocation DUNKEL_LAYER = new ModelLayerLocation(
            new ResourceLocation("theshadow", "dunkel_layer"), "main");

}
