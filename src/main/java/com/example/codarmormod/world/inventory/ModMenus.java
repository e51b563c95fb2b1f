package com.example.codarmormod.world.inventory;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {

    /**
     * Attached to the mod bus by the main class, like the other registers.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "codmod");

    /**
     * The client builds its menu from the crate position that NetworkHooks.openScreen writes.
     */
    public static final RegistryObject<MenuType<SupplyCrateMenu>> SUPPLY_CRATE_MENU =
            MENUS.register("supply_crate", () -> IForgeMenuType.create(SupplyCrateMenu::new));
}
