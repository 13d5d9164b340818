// Stand-in for Minecraft's RenderType: a render type is its factory and its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String factory, ResourceLocation texture) {
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("m_110458_", texture);
    }

    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType("m_110488_", texture);
    }
}
