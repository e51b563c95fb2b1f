package com.example.codarmormod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "codmod");

    /**
     * The icon and entries lambdas run later than this field initializer, after items and blocks
     * exist. This is why each get() is called inside them and not here.
     */
    public static final RegistryObject<CreativeModeTab> COD_TAB = CREATIVE_MODE_TABS.register("cod_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack((ItemLike) ModItems.BODY_ARMOR.get()))
                    .m_257941_(Component.m_237115_("itemGroup.codmod"))
                    .m_257501_((parameters, output) -> {
                        // Entries appear in the tab in call order: gear, then blocks, then perks,
                        // then throwables and UAV.
                        output.m_246326_((ItemLike) ModItems.BODY_ARMOR.get());
                        output.m_246326_((ItemLike) ModItems.ARMOR_PLATE.get());
                        output.m_246326_((ItemLike) ModItems.STIM.get());
                        output.m_246326_((ItemLike) ModItems.SELF_REVIVE.get());

                        // Blocks are listed through their block objects. Their items exist because
                        // registerBlock adds one per block.
                        output.m_246326_((ItemLike) ModBlocks.SUPPLY_CRATE.get());
                        output.m_246326_((ItemLike) ModBlocks.BOUNTY_SPAWNER.get());

                        // A new perk item is not in this tab until a line is added here.
                        output.m_246326_((ItemLike) ModItems.TEMPERED_PERK.get());
                        output.m_246326_((ItemLike) ModItems.SPRINTER_PERK.get());
                        output.m_246326_((ItemLike) ModItems.MEDIC_PERK.get());
                        output.m_246326_((ItemLike) ModItems.CLIMBER_PERK.get());
                        output.m_246326_((ItemLike) ModItems.GHOST_PERK.get());
                        output.m_246326_((ItemLike) ModItems.SCOUT_PERK.get());
                        output.m_246326_((ItemLike) ModItems.GRENADIER_PERK.get());
                        output.m_246326_((ItemLike) ModItems.QUICK_FIX_PERK.get());
                        output.m_246326_((ItemLike) ModItems.ALERTNESS_PERK.get());
                        output.m_246326_((ItemLike) ModItems.COLD_BLOODED_PERK.get());
                        output.m_246326_((ItemLike) ModItems.SPECIALIST_PERK.get());

                        output.m_246326_((ItemLike) ModItems.THROWING_KNIFE.get());
                        output.m_246326_((ItemLike) ModItems.UAV_ITEM.get());
                    })
                    .m_257652_()
    );

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
