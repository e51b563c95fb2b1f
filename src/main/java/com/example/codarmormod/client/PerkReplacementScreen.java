/*
 * Lets the player choose which active perk a new one replaces. Each perk button sends the choice
 * to the server and closes the screen, while the cancel button closes without sending. The header
 * and the button column share one vertical anchor, which init and render both compute.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.ArmorGameHandler;
import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.ReplacePerkPacket;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;

/**
 * Лимит перков достигнут: игрок выбирает, какой активный перк заменить новым.
 */
public class PerkReplacementScreen extends Screen {

    private final String newPerk;
    private final InteractionHand hand;
    private final List<String> activePerks;

    public PerkReplacementScreen(String newPerk, InteractionHand hand, List<String> activePerks) {
        super(Component.m_237113_("Замена перка"));
        this.newPerk = newPerk;
        this.hand = hand;
        this.activePerks = activePerks;
    }

    @Override
    protected void m_7856_() {
        // The column starts 12 px above centre per perk so it sits roughly centred. With 3 perks
        // on a 240 px high screen, the buttons are at 84, 108 and 132 and cancel is at 162.
        int y = this.f_96544_ / 2 - activePerks.size() * 12;
        // One button per active perk; the server checks the choice again.
        for (String oldPerk : activePerks) {
            this.m_142416_(Button.m_253074_(Component.m_237113_(ArmorGameHandler.getPerkDisplayName(oldPerk)), button -> {
                        ModMessages.sendToServer(new ReplacePerkPacket(newPerk, oldPerk, hand));
                        this.m_7379_();
                    })
                    .m_252987_(this.f_96543_ / 2 - 75, y, 150, 20)
                    .m_253136_());
            y += 24;
        }
        this.m_142416_(Button.m_253074_(Component.m_237113_("Отмена"), button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 - 75, y + 6, 150, 20)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // Same anchor as in init, so the title and prompt sit 34 and 18 px above the first button.
        int top = this.f_96544_ / 2 - activePerks.size() * 12;
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, top - 34, 0x55FFFF);
        graphics.m_280137_(this.f_96547_, "Новый перк: " + ArmorGameHandler.getPerkDisplayName(newPerk) + ". Какой заменить?",
                this.f_96543_ / 2, top - 18, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        // Keeps singleplayer running while the choice is open.
        return false;
    }
}
