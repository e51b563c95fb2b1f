/*
 * Client-only mod-bus hooks that set up rendering for the mod's content. Client setup binds the
 * supply crate menu to its screen and the throwing knife and bounty contract entity types to their
 * renderers. Model registration adds four extra supply crate block models.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.ModEntities;
import com.example.codarmormod.world.inventory.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "codmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientModEvents {

    /**
     * The private constructor keeps this holder of static handlers from being instantiated.
     */
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs these registrations on the main thread rather than inside the parallel
        // setup phase.
        event.enqueueWork(() -> {
            // Register the Supply Crate GUI screen
            MenuScreens.m_96206_(ModMenus.SUPPLY_CRATE_MENU.get(), SupplyCrateScreen::new);

            // Throwing knives in flight
            EntityRenderers.m_174036_(ModEntities.THROWING_KNIFE.get(), ThrowingKnifeRenderer::new);

            // Bounty contract entities
            EntityRenderers.m_174036_(ModEntities.BOUNTY_CONTRACT.get(), BountyContractRenderer::new);
        });
    }

    /**
     * Registers the extra supply crate models (states 0..3) so they get baked.
     */
    @SubscribeEvent
    public static void onRegisterAdditionalModels(ModelEvent.RegisterAdditional event) {
        // Each model id is registered separately, so adding another crate state needs another line
        // here.
        event.register(new ResourceLocation("codmod", "block/supply_crate_0"));
        event.register(new ResourceLocation("codmod", "block/supply_crate_1"));
        event.register(new ResourceLocation("codmod", "block/supply_crate_2"));
        event.register(new ResourceLocation("codmod", "block/supply_crate_3"));
    }
}
