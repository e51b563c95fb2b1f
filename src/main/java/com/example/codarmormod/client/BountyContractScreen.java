/*
 * Confirmation dialog for one contract, holding the entity id, target name and reward it was
 * opened with. Accept sends an AcceptBountyContractPacket carrying only the entity id and then
 * closes. Cancel only closes. The panel shows the values passed to the constructor, so it does not
 * change if the contract changes while the screen is open.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.network.AcceptBountyContractPacket;
import com.example.codarmormod.network.ModMessages;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Контракт-голограмма: цель и награда, «Принять» отправляет запрос на сервер.
 */
public class BountyContractScreen extends Screen {

    private static final int PANEL_WIDTH = 260;
    private static final int PANEL_HEIGHT = 110;

    /**
     * Only this id reaches the server. The name and reward are for display only.
     */
    private final int entityId;
    private final String targetName;
    private final int reward;

    public BountyContractScreen(int entityId, String targetName, int reward) {
        super(Component.m_237113_("Контракт"));
        this.entityId = entityId;
        this.targetName = targetName;
        this.reward = reward;
    }

    @Override
    protected void m_7856_() {
        // Both buttons sit 20 pixels below the centre, inside the 110-pixel panel that spans the
        // centre ±55.
        int buttonY = this.f_96544_ / 2 + 20;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Принять"), button -> {
                    // The server checks the distance and picks the target.
                    ModMessages.sendToServer(new AcceptBountyContractPacket(entityId));
                    // The screen closes without waiting for any reply from the server.
                    this.m_7379_();
                })
                .m_252987_(this.f_96543_ / 2 - 115, buttonY, 105, 20)
                .m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Отмена"), button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 + 10, buttonY, 105, 20)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        int panelX = this.f_96543_ / 2 - PANEL_WIDTH / 2;
        int panelY = this.f_96544_ / 2 - PANEL_HEIGHT / 2;
        graphics.m_280509_(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xEE1E1E1E);
        graphics.m_280637_(panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, 0xFF555555);

        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, panelY + 12, 0x55FFFF);
        // An empty name still prints the prefix, leaving just "Цель: ".
        graphics.m_280056_(this.f_96547_, "Цель: " + targetName, panelX + 18, panelY + 34, 0xFFFFFF, false);
        graphics.m_280056_(this.f_96547_, "Награда: " + reward + " XP", panelX + 18, panelY + 48, 0xFFFFFF, false);

        // Called last so the buttons are drawn over the panel.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        // Not a pause screen, so a singleplayer world keeps running behind the dialog.
        return false;
    }
}
