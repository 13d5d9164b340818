/*
 * Draws each Erlosung as a single camera-facing textured rectangle instead of a model. The render
 * method lifts the pose 1.5 blocks, applies the camera rotation and a 180° turn about Y, scales by
 * 0.009375 and emits one quad lit by packedLight; unlike the Dunkel renderer, it has no second
 * pass.
 */
package net.tortevia.theshadow.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.tortevia.theshadow.entity.custom.ErlosungEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class ErlosungRenderer extends EntityRenderer<ErlosungEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("theshadow", "textures/entity/erlosung.png");

    public ErlosungRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(ErlosungEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Must stay paired with the pop before the super call, or the scale and rotations would
        // carry into the base rendering.
        poseStack.m_85836_();


        poseStack.m_85837_(0.0D, 1.5D, 0.0D);


        poseStack.m_252781_(this.f_114476_.m_253208_());


        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));


        // Turns the 160 by 320 quad into 1.5 by 3.0 blocks, centred 1.5 above the origin, so it
        // spans upward from the feet when the camera is level.
        float scaleFactor = 0.009375f;
        poseStack.m_85841_(scaleFactor, scaleFactor, scaleFactor);


        VertexConsumer baseConsumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        Matrix4f matrix = poseStack.m_85850_().m_252922_();


        float width = 160;
        float height = 320;
        float halfWidth = width / 2.0f;
        float halfHeight = height / 2.0f;


        // The only pass, lit by the caller's packedLight.
        renderQuad(baseConsumer, matrix, halfWidth, halfHeight, packedLight);

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Corners go counter-clockwise from bottom-left in the z = 0 plane, each white and opaque with
     * a +Z normal; v = 1 at the bottom and 0 at the top keeps the texture upright.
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
    public ResourceLocation m_5478_(ErlosungEntity entity) {
        // Same texture the quad is drawn with.
        return TEXTURE;
    }
}
