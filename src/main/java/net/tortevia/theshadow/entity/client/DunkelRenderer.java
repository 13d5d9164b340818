/*
 * Draws each Dunkel as a flat rectangle that turns with the camera instead of a model. The render
 * method lifts, orients, flips and shrinks the pose, then emits the same quad twice from one
 * texture: once with the world light and once with a fixed light value.
 */
package net.tortevia.theshadow.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.tortevia.theshadow.entity.custom.DunkelEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class DunkelRenderer extends EntityRenderer<DunkelEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("theshadow", "textures/entity/dunkel.png");

    /**
     * Aliases TEXTURE, so the second pass samples the same image.
     */
    private static final ResourceLocation GLOW_TEXTURE = TEXTURE;

    public DunkelRenderer(EntityRendererProvider.Context context) {
        super(context);

        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(DunkelEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Popped before the super call, so these transforms apply only to the quad.
        poseStack.m_85836_();


        // With the 1.5-block half-height set below, the bottom edge sits at the feet while the
        // camera is level.
        poseStack.m_85837_(0.0D, 1.5D, 0.0D);


        // The camera rotation keeps the quad facing the viewer.
        poseStack.m_252781_(this.f_114476_.m_253208_());


        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));


        // Gives 160 × 0.009375 = 1.5 blocks wide and 320 × 0.009375 = 3.0 blocks tall.
        float scaleFactor = 0.009375f;
        poseStack.m_85841_(scaleFactor, scaleFactor, scaleFactor);


        VertexConsumer baseConsumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE));


        VertexConsumer glowConsumer = buffer.m_6299_(RenderType.m_110488_(GLOW_TEXTURE));
        Matrix4f matrix = poseStack.m_85850_().m_252922_();


        float width = 160;
        float height = 320;
        float halfWidth = width / 2.0f; // 80
        float halfHeight = height / 2.0f; // 160


        renderQuad(baseConsumer, matrix, halfWidth, halfHeight, packedLight);

        // The constant light replaces packedLight, so this layer does not darken with its
        // surroundings.
        renderQuad(glowConsumer, matrix, halfWidth, halfHeight, 15728640);

        poseStack.m_85849_();

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Emits a white, opaque quad centred on the origin in the z = 0 plane, with corners
     * counter-clockwise from bottom-left and a +Z normal; v is 1 at the bottom edge and 0 at the
     * top, so the image stands upright.
     */
    private void renderQuad(VertexConsumer consumer, Matrix4f matrix, float halfWidth, float halfHeight, int packedLight) {

        consumer.m_252986_(matrix, -halfWidth, -halfHeight, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(0.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_5601_(0.0f, 0.0f, 1.0f)
                .m_5752_();


        consumer.m_252986_(matrix, halfWidth, -halfHeight, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(1.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_5601_(0.0f, 0.0f, 1.0f)
                .m_5752_();


        consumer.m_252986_(matrix, halfWidth, halfHeight, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(1.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_5601_(0.0f, 0.0f, 1.0f)
                .m_5752_();


        consumer.m_252986_(matrix, -halfWidth, halfHeight, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_5601_(0.0f, 0.0f, 1.0f)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(DunkelEntity entity) {
        return TEXTURE;
    }
}
