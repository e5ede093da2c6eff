// Stand-in of Forge's EntityRenderersEvent: entity renderers are registered here.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;
import standin.Game;

public class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final EntityRenderDispatcher dispatcher;

        public RegisterRenderers(EntityRenderDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type,
                                                              EntityRendererProvider<T> provider) {
            // Builds the renderer now; the game keeps the provider and builds it on resource
            // reload.
            dispatcher.renderers.put(type, provider.create(new EntityRendererProvider.Context(dispatcher)));
            Game.log("renderer for " + type);
        }
    }
}
