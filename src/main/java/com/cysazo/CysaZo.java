/*
 * Mod entry point that wires everything at construction. Entity and sound registries and the
 * attribute listener go on the mod bus, and the network channel is set up. One BonEvents instance
 * is registered on the game bus and also handed to the command tree, so commands act on the same
 * object that receives game events.
 */
package com.cysazo;

import com.cysazo.command.BonCommand;
import com.cysazo.entity.BonEntity;
import com.cysazo.events.BonEvents;
import com.cysazo.init.ModEntities;
import com.cysazo.init.ModSounds;
import com.cysazo.network.ModNetwork;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(CysaZo.MOD_ID)
public class CysaZo {

    public static final String MOD_ID = "cysazo";

    /**
     * Created once per mod instance. The same object is both an event subscriber and the target of
     * every /bon command.
     */
    private final BonEvents bonEvents = new BonEvents();

    public CysaZo() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        modBus.addListener(this::onAttributeCreate);

        ModNetwork.register();

        // Eventos de juego → Forge Event Bus
        MinecraftForge.EVENT_BUS.register(bonEvents);

        // Comandos
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    private void onAttributeCreate(EntityAttributeCreationEvent event) {
        event.put(ModEntities.BON.get(), BonEntity.createAttributes().m_22265_());
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        BonCommand.register(event.getDispatcher(), bonEvents);
    }
}
