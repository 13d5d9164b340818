/*
 * Renders each entity through the renderer the mod registered, into buffers that record every
 * vertex. It checks the texture, the render types used and their order, and the four corners and
 * light of each quad.
 */
package net.tortevia.theshadow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.tortevia.theshadow.entity.ModEntities;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

class RenderTest {
    /**
     * The light passed to every render call; the lit passes must keep it, while the Dunkel's
     * glowing pass must not.
     */
    static final int LIGHT = 0x00A000A0;

    @Test
    void dunkelIsOneCameraFacingQuadDrawnLitThenGlowing() throws Exception {
        Game game = new Game();
        ResourceLocation texture = new ResourceLocation("theshadow", "textures/entity/dunkel.png");
        MultiBufferSource buffers = draw(game.add(ModEntities.DUNKEL.get(), 0, 0, 0), texture);
        // The buffers map keeps insertion order, so this also checks that the lit type is asked
        // for before the glowing one.
        assertEquals(List.of(RenderType.m_110458_(texture), RenderType.m_110488_(texture)), List.copyOf(buffers.buffers.keySet()));
        assertQuad(buffers.buffers.get(RenderType.m_110458_(texture)), LIGHT);
        // The glowing pass uses 15728640 whatever light was passed in.
        assertQuad(buffers.buffers.get(RenderType.m_110488_(texture)), 15728640);
    }

    @Test
    void erlosungIsOneLitCameraFacingQuad() throws Exception {
        Game game = new Game();
        ResourceLocation texture = new ResourceLocation("theshadow", "textures/entity/erlosung.png");
        MultiBufferSource buffers = draw(game.add(ModEntities.ERLOSUNG.get(), 0, 0, 0), texture);
        assertEquals(List.of(RenderType.m_110458_(texture)), List.copyOf(buffers.buffers.keySet()));
        assertQuad(buffers.buffers.get(RenderType.m_110458_(texture)), LIGHT);
    }

    /** Draws the entity with the camera turned 90 degrees about Y, through the renderer the mod registered. */
    private MultiBufferSource draw(Entity entity, ResourceLocation texture) {
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();
        // Turning the camera 90 degrees about Y is what puts a camera-facing quad into the X = 0
        // plane that assertQuad expects.
        dispatcher.cameraOrientation = new Quaternionf().rotationY((float) Math.toRadians(90));
        // The renderer comes from the providers stored at load; a type with none gives a null
        // provider and this call throws.
        var renderer = dispatcher.m_114382_(entity);
        assertEquals(texture, renderer.m_5478_(entity));
        assertTrue(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null);
        MultiBufferSource buffers = new MultiBufferSource();
        renderer.m_7392_(entity, 0.0F, 1.0F, new PoseStack(), buffers, LIGHT);
        return buffers;
    }

    /** With that camera, a quad facing it lies in the X = 0 plane, 1.5 wide along Z and 3.0 tall from the feet. */
    private void assertQuad(VertexConsumer consumer, int light) {
        assertEquals(4, consumer.vertices.size());
        float[][] corners = {{0, 0, -0.75F}, {0, 0, 0.75F}, {0, 3, 0.75F}, {0, 3, -0.75F}};
        for (int i = 0; i < 4; i++) {
            VertexConsumer.Vertex vertex = consumer.vertices.get(i);
            // Corners must come in this order. The 1e-5 tolerance absorbs the float error of the
            // 90 degree rotation, whose cosine is not exactly 0 in float.
            assertTrue(vertex.position().equals(new Vector3f(corners[i]), 1e-5F), vertex.position().toString());
            assertEquals(light, vertex.light());
        }
    }
}
