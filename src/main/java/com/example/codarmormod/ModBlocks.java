/*
 * Registers the mod's two placeable blocks, the supply crate and the bounty spawner, and for each
 * one an item under the same name. registerBlock adds the block to BLOCKS and passes its handle to
 * registerBlockItem, which picks the item class by name and adds it to the shared item register.
 */
package com.example.codarmormod;

import com.example.codarmormod.block.BountySpawnerBlock;
import com.example.codarmormod.block.BountySpawnerBlockItem;
import com.example.codarmormod.block.SupplyCrateBlock;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "codmod");

    /**
     * Aliases the register owned by ModItems, so block items are registered along with the other
     * items. It must stay declared above the block fields: their initializers call registerBlock,
     * which uses ITEMS, and if it were declared lower it would still be null at that point.
     */
    public static final DeferredRegister<Item> ITEMS =
            ModItems.ITEMS;

    public static final RegistryObject<Block> SUPPLY_CRATE = registerBlock(
            "supply_crate",
            () -> new SupplyCrateBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283906_)
                            .m_60913_(3.0F, 6.0F)
                            .m_60918_(SoundType.f_56743_)
                            .m_60955_()
            )
    );

    /**
     * The name "bounty_spawner" is what selects the BountySpawnerBlockItem branch in
     * registerBlockItem.
     */
    public static final RegistryObject<Block> BOUNTY_SPAWNER = registerBlock(
            "bounty_spawner",
            () -> new BountySpawnerBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283913_)
                            .m_60913_(-1.0F, 3600000.0F)
                            .m_60918_(SoundType.f_56743_)
                            .m_60910_()
                            .m_60955_()
            )
    );

    private static <T extends Block> RegistryObject<T> registerBlock(
            String name,
            Supplier<T> block
    ) {
        // Returns the handle from BLOCKS, so callers keep the concrete type T rather than a plain
        // Block.
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    private static <T extends Block> void registerBlockItem(
            String name,
            RegistryObject<T> block
    ) {
        // The name picks the item class: "bounty_spawner" gets BountySpawnerBlockItem, and any
        // other name, such as "supply_crate", gets a plain BlockItem. The cast holds only while
        // that name is registered with a BountySpawnerBlock supplier.
        if ("bounty_spawner".equals(name)) {
            ITEMS.register(name,
                    () -> new BountySpawnerBlockItem(
                            (BountySpawnerBlock) block.get(),
                            new Item.Properties()
                    )
            );
        } else {
            ITEMS.register(name,
                    () -> new BlockItem(
                            block.get(),
                            new Item.Properties()
                    )
            );
        }
    }
}
