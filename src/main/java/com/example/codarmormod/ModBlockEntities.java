/*
 * Registers the block entity types for the supply crate and the bounty spawner in the "codmod"
 * namespace through a deferred register, tying each type to the block it belongs to.
 */
package com.example.codarmormod;

import com.example.codarmormod.block.entity.BountySpawnerBlockEntity;
import com.example.codarmormod.block.entity.SupplyCrateBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(
                    ForgeRegistries.BLOCK_ENTITY_TYPES,
                    "codmod"
            );

    /**
     * The supplier runs only during registration, after the blocks exist, so
     * ModBlocks.SUPPLY_CRATE.get() resolves here; calling it while the class loads would fail
     * because the block is not registered yet.
     */
    public static final RegistryObject<BlockEntityType<SupplyCrateBlockEntity>> SUPPLY_CRATE_BE =
            BLOCK_ENTITIES.register(
                    "supply_crate_be",
                    () -> BlockEntityType.Builder
                            .m_155273_(
                                    SupplyCrateBlockEntity::new,
                                    new Block[]{ModBlocks.SUPPLY_CRATE.get()}
                            )
                            .m_58966_(null)
            );

    /**
     * Same pattern as the crate; this type is tied only to the bounty spawner block.
     */
    public static final RegistryObject<BlockEntityType<BountySpawnerBlockEntity>> BOUNTY_SPAWNER_BE =
            BLOCK_ENTITIES.register(
                    "bounty_spawner_be",
                    () -> BlockEntityType.Builder
                            .m_155273_(
                                    BountySpawnerBlockEntity::new,
                                    new Block[]{ModBlocks.BOUNTY_SPAWNER.get()}
                            )
                            .m_58966_(null)
            );

    /**
     * Must be given the mod event bus before registry events fire, or neither type is registered.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
