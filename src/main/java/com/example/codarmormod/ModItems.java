/*
 * Declares the mod's item register and the entries it holds. The entries only come into being once
 * ITEMS is attached to the mod event bus, and each supplier builds its item at registration. Most
 * entries go through plain, which registers an Item with default properties and no behaviour of
 * its own, so those items do nothing until other code checks for them. Body armor and the throwing
 * knife have their own classes, so they carry their own behaviour.
 */
package com.example.codarmormod;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Plate, stim, UAV and perk right-clicks are handled in ArmorGameHandler, so those are plain
 * items. ModBlocks registers the two block items into the same register.
 */
public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "codmod");

    /**
     * Uses BodyArmorItem instead of plain so the item has a worn slot and swaps on right-click.
     */
    public static final RegistryObject<Item> BODY_ARMOR = ITEMS.register("body_armor",
            () -> new BodyArmorItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ARMOR_PLATE = plain("armor_plate");
    public static final RegistryObject<Item> STIM = plain("stim");
    /**
     * KnockoutManager finds this item in the inventory to allow a self-revive and uses one up when
     * the revive completes.
     */
    public static final RegistryObject<Item> SELF_REVIVE = plain("self_revive");

    public static final RegistryObject<Item> TEMPERED_PERK = plain("tempered_perk");
    public static final RegistryObject<Item> SPRINTER_PERK = plain("sprinter_perk");
    public static final RegistryObject<Item> MEDIC_PERK = plain("medic_perk");
    public static final RegistryObject<Item> CLIMBER_PERK = plain("climber_perk");
    public static final RegistryObject<Item> GHOST_PERK = plain("ghost_perk");
    public static final RegistryObject<Item> SCOUT_PERK = plain("scout_perk");
    public static final RegistryObject<Item> GRENADIER_PERK = plain("grenadier_perk");
    public static final RegistryObject<Item> QUICK_FIX_PERK = plain("quick_fix_perk");
    public static final RegistryObject<Item> ALERTNESS_PERK = plain("alertness_perk");
    public static final RegistryObject<Item> COLD_BLOODED_PERK = plain("cold_blooded_perk");
    public static final RegistryObject<Item> SPECIALIST_PERK = plain("specialist_perk");

    /**
     * ThrowingKnifeItem gets default properties like the plain entries but keeps its own class.
     */
    public static final RegistryObject<Item> THROWING_KNIFE = ITEMS.register("throwing_knife",
            () -> new ThrowingKnifeItem(new Item.Properties()));
    public static final RegistryObject<Item> UAV_ITEM = plain("uav");

    /**
     * Each name must be unique within ITEMS, and the supplier makes a fresh Item when the register
     * asks for it.
     */
    private static RegistryObject<Item> plain(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * Worn in the chest slot; right-click swaps it with what is worn there.
     */
    private static class BodyArmorItem extends Item implements Equipable {
        BodyArmorItem(Item.Properties properties) {
            super(properties);
        }

        @Override
        public EquipmentSlot m_40402_() {
            return EquipmentSlot.CHEST;
        }

        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            // Hands the click to the Equipable helper, which uses the slot above to trade the held
            // stack with the one worn.
            return this.m_269277_(this, level, player, hand);
        }
    }
}
