// Stand-in for Forge ForgeRegistries: the registries the mod fills, numbered in the loader's fill order.
package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Holds only six registries, unlike Forge, which also offers others such as fluids and biomes.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(0);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(1);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new ForgeRegistry<>(2);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(3);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(4);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>(5);
}
