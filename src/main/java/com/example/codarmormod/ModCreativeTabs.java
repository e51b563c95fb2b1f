/*
 * Registers one creative tab in the "codmod" namespace that lists the mod's armor, consumables,
 * blocks, perks, throwing knife and UAV. Both the icon and the contents are lambdas, so the item
 * handles are resolved only when the game builds the tab, after items and blocks are registered.
 */
package com.example.codarmormod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "codmod");

    /**
     * The display name comes from the translation key "itemGroup.codmod", so a language file entry
     * with that key supplies the visible title.
     */
    public static final RegistryObject<CreativeModeTab> COD_TAB = CREATIVE_MODE_TABS.register("cod_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.BODY_ARMOR.get()))
                    .m_257941_(Component.m_237115_("itemGroup.codmod"))
                    .m_257501_((parameters, output) -> {
                        // Items appear in the tab in the order they are accepted: gear and
                        // consumables first, then the two blocks, then the perks, then the knife
                        // and UAV. Each handle must already be registered, because get() runs
                        // inside this callback.
                        output.m_246326_(ModItems.BODY_ARMOR.get());
                        output.m_246326_(ModItems.ARMOR_PLATE.get());
                        output.m_246326_(ModItems.STIM.get());
                        output.m_246326_(ModItems.SELF_REVIVE.get());

                        // Blocks are passed directly; the tab shows the block items that ModBlocks
                        // registered under the same names.
                        output.m_246326_(ModBlocks.SUPPLY_CRATE.get());
                        output.m_246326_(ModBlocks.BOUNTY_SPAWNER.get());

                        // Eleven perk items follow, shown in this order.
                        output.m_246326_(ModItems.TEMPERED_PERK.get());
                        output.m_246326_(ModItems.SPRINTER_PERK.get());
                        output.m_246326_(ModItems.MEDIC_PERK.get());
                        output.m_246326_(ModItems.CLIMBER_PERK.get());
                        output.m_246326_(ModItems.GHOST_PERK.get());
                        output.m_246326_(ModItems.SCOUT_PERK.get());
                        output.m_246326_(ModItems.GRENADIER_PERK.get());
                        output.m_246326_(ModItems.QUICK_FIX_PERK.get());
                        output.m_246326_(ModItems.ALERTNESS_PERK.get());
                        output.m_246326_(ModItems.COLD_BLOODED_PERK.get());
                        output.m_246326_(ModItems.SPECIALIST_PERK.get());

                        output.m_246326_(ModItems.THROWING_KNIFE.get());
                        output.m_246326_(ModItems.UAV_ITEM.get());
                    })
                    .m_257652_()
    );

    /**
     * Call this with the mod event bus, or the tab is never registered.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
