/*
 * Container screen for the supply crate menu. It draws a dark panel with one row per slot, showing
 * the supply item's icon, the count the menu reports and a button that sends the crate position
 * and slot index to the server. Panel height grows with the slot count, and buttons and rows share
 * the 22 px pitch so each button lines up with its icon.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.block.entity.SupplyCrateBlockEntity;
import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.UpdateCratePacket;
import com.example.codarmormod.world.inventory.SupplyCrateMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Экран ящика снабжения: по строке на каждый вид снаряжения с остатком и кнопкой «Взять».
 */
public class SupplyCrateScreen extends AbstractContainerScreen<SupplyCrateMenu> {
    private static final int ROW_HEIGHT = 22;

    public SupplyCrateScreen(SupplyCrateMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        // A 24 px header plus 22 px per slot, so three slots would make the panel 90 px high.
        this.f_97727_ = 24 + SupplyCrateBlockEntity.SLOTS * ROW_HEIGHT;
    }

    @Override
    protected void m_7856_() {
        // super sets f_97735_/f_97736_ from the image size.
        super.m_7856_();
        for (int slot = 0; slot < SupplyCrateBlockEntity.SLOTS; slot++) {
            // A per-row copy, since the lambda cannot capture the changing loop variable.
            int requested = slot;
            // Each button is 50 px wide with an 8 px right margin. Its top is 2 px above its row's
            // icon, so the 20 px button spans the 16 px icon.
            this.m_142416_(Button.m_253074_(Component.m_237113_("Взять"),
                            button -> ModMessages.sendToServer(new UpdateCratePacket(this.f_97732_.getPos(), requested)))
                    .m_252987_(this.f_97735_ + this.f_97726_ - 58, this.f_97736_ + 20 + slot * ROW_HEIGHT, 50, 20)
                    .m_253136_());
        }
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;
        graphics.m_280509_(x, y, x + this.f_97726_, y + this.f_97727_, 0xEE1E1E1E);
        graphics.m_280637_(x, y, this.f_97726_, this.f_97727_, 0xFF555555);
        for (int slot = 0; slot < SupplyCrateBlockEntity.SLOTS; slot++) {
            int rowY = y + 22 + slot * ROW_HEIGHT;
            // Slot i shows the i-th entry of SUPPLIES, so that list needs at least SLOTS entries.
            graphics.m_280480_(new ItemStack(SupplyCrateBlockEntity.SUPPLIES.get(slot).get()), x + 8, rowY);
            graphics.m_280056_(this.f_96547_, "x" + this.f_97732_.getCount(slot), x + 30, rowY + 4, 0xFFFFFF, false);
        }
    }

    /**
     * Only the title: the menu has no player inventory to label.
     */
    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, 0x55FFFF, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
