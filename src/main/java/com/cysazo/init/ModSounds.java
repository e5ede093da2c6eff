package com.cysazo.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "cysazo");

    public static final RegistryObject<SoundEvent> BON_SPAWN    = reg("bon_spawn");
    public static final RegistryObject<SoundEvent> BON_VOICE_1  = reg("bon_voice_1");
    public static final RegistryObject<SoundEvent> JUMPSCARE    = reg("jumpscare");
    public static final RegistryObject<SoundEvent> EVENT1       = reg("event1");
    public static final RegistryObject<SoundEvent> EVENT2       = reg("event2");
    public static final RegistryObject<SoundEvent> EVENT3       = reg("event3");
    public static final RegistryObject<SoundEvent> EVENT4       = reg("event4");
    public static final RegistryObject<SoundEvent> EVENT5       = reg("event5");

    /**
     * Registers each sound under the cysazo namespace by name. Names must be unique, since a
     * duplicate registration fails, and entries resolve only after SOUNDS is added to the mod
     * event bus.
     */
    private static RegistryObject<SoundEvent> reg(String name) {
        return SOUNDS.register(name,
                () -> SoundEvent.m_262824_(
                        new ResourceLocation("cysazo", name)));
    }
}
