// Stand-in of Minecraft's EntityRenderDispatcher: draws each entity through its type's renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import standin.Game;

public class EntityRenderDispatcher {
    public Camera f_114358_;
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    /** Draws the entity in world coordinates, full bright. */
    @SuppressWarnings("unchecked")
    public void render(Entity entity) {
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.type);
        if (renderer == null) return;
        if (renderer.f_114477_ > 0) Game.log("shadow " + renderer.f_114477_);
        PoseStack poseStack = new PoseStack();
        poseStack.m_252880_((float) entity.x, (float) entity.y, (float) entity.z);
        // Partial tick is always 1 and yaw is the current rotation, whereas Minecraft interpolates
        // between ticks.
        renderer.m_7392_(entity, entity.yRot, 1, poseStack, type -> {
            Game.log("render type " + type.texture());
            return new VertexConsumer();
        }, 0xF000F0);
    }
}
