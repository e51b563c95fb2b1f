/*
 * Registers two entity types in the "codmod" namespace, a throwing knife and a bounty contract,
 * both in the MISC category. Each builder gets a factory from the entity class's constructor, a
 * hitbox size, two further numeric settings and a string id equal to the registry name.
 */
package com.example.codarmormod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "codmod");

    /**
     * The hitbox is 0.25 by 0.25, and the last string repeats the registry name "throwing_knife".
     */
    public static final RegistryObject<EntityType<ThrowingKnifeEntity>> THROWING_KNIFE =
            ENTITY_TYPES.register("throwing_knife", () -> EntityType.Builder.<ThrowingKnifeEntity>m_20704_(ThrowingKnifeEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("throwing_knife"));

    /**
     * The hitbox is twice the knife's at 0.5 by 0.5, and the first numeric setting is 64 against
     * the knife's 4.
     */
    public static final RegistryObject<EntityType<BountyContractEntity>> BOUNTY_CONTRACT =
            ENTITY_TYPES.register("bounty_contract", () -> EntityType.Builder.<BountyContractEntity>m_20704_(BountyContractEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(64)
                    .m_20717_(10)
                    .m_20712_("bounty_contract"));

    private ModEntities() {
    }

    /**
     * Needs the mod event bus, as the other registers do.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
