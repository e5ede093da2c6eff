// Stand-in of Minecraft's EntityRendererProvider: makes a renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    record Context(EntityRenderDispatcher dispatcher) {}
}
