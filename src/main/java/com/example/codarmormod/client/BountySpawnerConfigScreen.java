/*
 * Builds a centered panel with four numeric fields, pre-filled from the constructor's values, plus
 * save and cancel buttons for a block position. Save parses and clamps every field, sends all four
 * values with the position to the server in one packet, then closes; cancel closes without
 * sending. Rendering draws labels at the same vertical offsets the field setup uses, so the two
 * must change together.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.UpdateBountySpawnerConfigPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * GUI для настройки спаунера контрактов: интервал спавна, диапазон наград
 * и время жизни контракта. Значения отправляются на сервер пакетом.
 */
public class BountySpawnerConfigScreen extends Screen {

    private static final int PANEL_WIDTH = 390;
    private static final int PANEL_HEIGHT = 190;
    private static final int FIELD_WIDTH = 120;
    private static final int FIELD_HEIGHT = 20;

    private final BlockPos pos;

    private final int initialInterval;
    private final int initialMinReward;
    private final int initialMaxReward;
    private final int initialLifetime;

    private EditBox intervalBox;
    private EditBox minRewardBox;
    private EditBox maxRewardBox;
    private EditBox lifetimeBox;

    public BountySpawnerConfigScreen(BlockPos pos, int interval, int minReward, int maxReward, int lifetime) {
        super(Component.m_237113_("Настройка спаунера контрактов"));
        this.pos = pos;
        this.initialInterval = interval;
        this.initialMinReward = minReward;
        this.initialMaxReward = maxReward;
        this.initialLifetime = lifetime;
    }

    @Override
    protected void m_7856_() {
        // Fields start 10 px right of center and 58 px above the vertical center; each next field
        // is 28 px lower, leaving an 8 px gap under each 20 px box.
        int fieldX = this.f_96543_ / 2 + 10;
        int startY = this.f_96544_ / 2 - 58;

        this.intervalBox = addField(fieldX, startY, initialInterval);
        this.minRewardBox = addField(fieldX, startY + 28, initialMinReward);
        this.maxRewardBox = addField(fieldX, startY + 56, initialMaxReward);
        this.lifetimeBox = addField(fieldX, startY + 84, initialLifetime);

        // Buttons sit 38 px below the last field's top, spanning h/2+64 to h/2+84, inside the
        // panel that ends at h/2+95.
        int buttonY = startY + 122;

        this.m_142416_(Button.m_253074_(Component.m_237113_("Сохранить"), button -> save())
                .m_252987_(this.f_96543_ / 2 - 125, buttonY, 115, 20)
                .m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Отмена"), button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 + 10, buttonY, 115, 20)
                .m_253136_());
    }

    private EditBox addField(int x, int y, int value) {
        EditBox field = new EditBox(this.f_96547_, x, y, FIELD_WIDTH, FIELD_HEIGHT, Component.m_237119_());
        field.m_94144_(String.valueOf(value));
        // Eight characters cap input at 99999999, which fits in an int, so parsing fails on empty
        // or non-numeric text rather than on overflow.
        field.m_94199_(8);
        this.m_142416_(field);
        return field;
    }

    private void save() {
        // If any field fails to parse, nothing is sent and the screen stays open so the text can
        // be corrected.
        try {
            // Out-of-range values are pulled to the nearest bound, not rejected: an interval of 5
            // becomes 20, and 100000 becomes 72000.
            int interval = clamp(Integer.parseInt(intervalBox.m_94155_()), 20, 72000);
            int minReward = clamp(Integer.parseInt(minRewardBox.m_94155_()), 0, 1000000);
            int maxReward = clamp(Integer.parseInt(maxRewardBox.m_94155_()), 0, 1000000);
            int lifetime = clamp(Integer.parseInt(lifetimeBox.m_94155_()), 20, 72000);

            ModMessages.sendToServer(
                    new UpdateBountySpawnerConfigPacket(pos, interval, minReward, maxReward, lifetime));
            this.m_7379_();
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Caps at max first, then raises to min; for example clamp(-3, 0, 1000000) gives 0.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        // The 190 px panel's top lies 95 px above center while fields begin 58 px above, leaving
        // room for the title at panelY + 12.
        int panelX = this.f_96543_ / 2 - PANEL_WIDTH / 2;
        int panelY = this.f_96544_ / 2 - PANEL_HEIGHT / 2;

        graphics.m_280509_(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xEE1E1E1E);
        graphics.m_280637_(panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, 0xFF555555);

        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, panelY + 12, 0x55FFFF);

        // Each label is drawn 6 px below its field's top so the text lines up with the 20 px box.
        int labelX = panelX + 18;
        int startY = this.f_96544_ / 2 - 58;
        graphics.m_280056_(this.f_96547_, "Интервал (тики)", labelX, startY + 6, 0xFFFFFF, false);
        graphics.m_280056_(this.f_96547_, "Мин. награда (XP)", labelX, startY + 34, 0xFFFFFF, false);
        graphics.m_280056_(this.f_96547_, "Макс. награда (XP)", labelX, startY + 62, 0xFFFFFF, false);
        graphics.m_280056_(this.f_96547_, "Время жизни (тики)", labelX, startY + 90, 0xFFFFFF, false);

        // The super call comes last so fields and buttons are drawn over the filled panel rather
        // than hidden by it.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
