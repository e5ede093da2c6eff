/*
 * Runs only on the client and only on the mod event bus: when renderers are registered, the Bon
 * entity type is paired with a factory, so each Bon drawn on the client goes through BonRenderer.
 */
package com.cysazo.client;

import com.cysazo.CysaZo;
import com.cysazo.entity.BonRenderer;
import com.cysazo.init.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Solo-cliente. Registra el renderer de Bon en el bus del mod.
 */
@Mod.EventBusSubscriber(modid = CysaZo.MOD_ID, value = Dist.CLIENT,
                         bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvents {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.BON.get(), BonRenderer::new);
    }
}
