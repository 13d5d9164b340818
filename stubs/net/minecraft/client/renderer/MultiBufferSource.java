// Stand-in for Minecraft's MultiBufferSource: one vertex buffer per render type.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public class MultiBufferSource {
    public final Map<RenderType, VertexConsumer> buffers = new LinkedHashMap<>();

    public VertexConsumer m_6299_(RenderType type) {
        return buffers.computeIfAbsent(type, t -> new VertexConsumer());
    }
}
