/*
 * Registers the single BonEntity type under the cysazo namespace through a DeferredRegister. BON
 * resolves only once ENTITIES is registered with the mod event bus, and BonEvents creates its
 * stalk and jumpscare entities from it.
 */
package com.cysazo.init;

import com.cysazo.entity.BonEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "cysazo");

    public static final RegistryObject<EntityType<BonEntity>> BON =
            ENTITIES.register("bon",
                    () -> EntityType.Builder.<BonEntity>m_20704_(BonEntity::new, MobCategory.MISC)
                            .m_20699_(0.6f, 0.7f)
                            .m_20702_(64)
                            .m_20712_(new ResourceLocation("cysazo", "bon").toString()));
}
