/*
 * Draws each Bon as one flat, 3-by-3 block textured quad that turns to face the camera, picking
 * bon<N>.png from the entity's image index, with no shadow. The rotation and quad are applied
 * inside a pushed pose, which is popped before the base renderer runs.
 */
package com.cysazo.entity;

import com.cysazo.CysaZo;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class BonRenderer extends EntityRenderer<BonEntity> {

    /** Altura en bloques que ocupa Bon en pantalla */
    private static final float HEIGHT_BLOCKS = 3.0f;
    /** Relación ancho/alto fija del billboard (siempre cuadrada) */
    private static final float ASPECT_RATIO  = 1.0f;
    /**
     * Width follows height times aspect: 3.0 × 1.0 = 3.0 blocks. Changing ASPECT_RATIO widens the
     * quad without touching the texture, which is then stretched.
     */
    private static final float WIDTH_BLOCKS  = HEIGHT_BLOCKS * ASPECT_RATIO;

    public BonRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0f;  // sin sombra
    }

    @Override
    public ResourceLocation m_5478_(BonEntity entity) {
        // A stalk Bon with image 1 resolves to textures/entity/bon1.png under the mod namespace,
        // and any jumpscare Bon uses bon2.png.
        return new ResourceLocation(
                CysaZo.MOD_ID,
                "textures/entity/bon" + entity.getImageIndex() + ".png"
        );
    }

    @Override
    public void m_7392_(BonEntity entity, float entityYaw, float partialTick,
                         PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {

        poseStack.m_85836_();

        // Subir al centro del billboard para rotar alrededor de él
        float halfH = HEIGHT_BLOCKS / 2f;
        poseStack.m_252880_(0f, halfH, 0f);

        // Rotar para que siempre mire a la cámara (billboard esférico simple: yaw + pitch)
        Camera camera = this.f_114476_.f_114358_;
        // The negated camera yaw about Y, then the camera pitch about X, turn the quad's face back
        // toward the viewer around its centre.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-camera.m_90590_()));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(camera.m_90589_()));

        // Volver a la base; el quad va de -w/2 a +w/2 en X
        poseStack.m_252880_(0f, -halfH, 0f);

        // Quad centrado horizontalmente en el origen local
        float x0 = -WIDTH_BLOCKS / 2f;
        // The quad spans x from -1.5 to 1.5 and y from 0 to 3 in local space, standing on the
        // entity's feet.
        float x1 =  WIDTH_BLOCKS / 2f;
        float y0 = 0f;
        float y1 = HEIGHT_BLOCKS;

        // Both matrices are read after the rotations, so every vertex and normal below is
        // transformed by them.
        Matrix4f pose        = poseStack.m_85850_().m_252922_();
        Matrix3f normalMatrix = poseStack.m_85850_().m_252943_();

        VertexConsumer vc = bufferSource.m_6299_(
                RenderType.m_110458_(m_5478_(entity)));

        // Cara frontal
        vc.m_252986_(pose, x0, y0, 0f)
                .m_6122_(255, 255, 255, 255).m_7421_(0f, 1f)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight)
                .m_252939_(normalMatrix, 0f, 1f, 0f).m_5752_();

        vc.m_252986_(pose, x1, y0, 0f)
                .m_6122_(255, 255, 255, 255).m_7421_(1f, 1f)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight)
                .m_252939_(normalMatrix, 0f, 1f, 0f).m_5752_();

        // v runs from 1 at the bottom to 0 at the top, so the image's top row lands at y1 and the
        // picture is upright.
        vc.m_252986_(pose, x1, y1, 0f)
                .m_6122_(255, 255, 255, 255).m_7421_(1f, 0f)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight)
                .m_252939_(normalMatrix, 0f, 1f, 0f).m_5752_();

        vc.m_252986_(pose, x0, y1, 0f)
                .m_6122_(255, 255, 255, 255).m_7421_(0f, 0f)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight)
                .m_252939_(normalMatrix, 0f, 1f, 0f).m_5752_();

        // Popped before calling super, so the base renderer gets the pose it was given, without
        // this billboard's translation and rotation.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
