/*
 * Edit screen for nine server balance values. The constructor turns the given values into text.
 * m_7856_ builds one EditBox per LABELS row plus Save and Cancel buttons. save parses, clamps and
 * sends them all in one UpdateBalanceConfigPacket. LABELS, initial and boxes share one index
 * order, and it must match the order of the packet's constructor arguments. Rows are placed from
 * startY in both m_7856_ and the render method, which keeps labels and fields aligned.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.UpdateBalanceConfigPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * GUI баланса сервера: девять значений из раздела balance. Сохранение отправляет их на сервер.
 */
public class BalanceConfigScreen extends Screen {

    private static final int PANEL_WIDTH = 390;
    private static final int ROW_HEIGHT = 22;
    private static final int FIELD_WIDTH = 120;
    private static final int FIELD_HEIGHT = 20;

    /**
     * Index i labels boxes[i] and initial[i]. A new row needs a constructor argument, a parse in
     * save and a packet argument, all at the same position.
     */
    private static final String[] LABELS = {
            "Макс. прочность брони",
            "Прочность пластины",
            "Макс. перков",
            "Перезарядка пластины (тики)",
            "Радиус БПЛА (блоки)",
            "Лечение стима за тик",
            "Быстрое решение (тики)",
            "Множитель перезарядки (Б.р.)",
            "Лечение за тик (Б.р.)"
    };

    /**
     * Initial values as text, in the packet's order.
     */
    private final String[] initial;
    private final EditBox[] boxes = new EditBox[LABELS.length];

    public BalanceConfigScreen(double maxArmorHealth, double armorHpPerPlate, int maxActivePerks,
                               int plateCooldownTicks, int uavScanRange, double stimHealPerTick,
                               int quickFixDurationTicks, double quickFixPlateCooldownMultiplier,
                               double quickFixHealPerTick) {
        super(Component.m_237113_("Настройки баланса"));
        // String.valueOf keeps Java's number form, so a double 20 shows as "20.0" and an integer
        // shows without a decimal point.
        this.initial = new String[]{
                String.valueOf(maxArmorHealth), String.valueOf(armorHpPerPlate), String.valueOf(maxActivePerks),
                String.valueOf(plateCooldownTicks), String.valueOf(uavScanRange), String.valueOf(stimHealPerTick),
                String.valueOf(quickFixDurationTicks), String.valueOf(quickFixPlateCooldownMultiplier),
                String.valueOf(quickFixHealPerTick)
        };
    }

    /**
     * Rows start here; the labels in render use the same value.
     */
    private int startY() {
        // With screen height h, the panel spans h/2-140 to h/2+122 and the buttons sit at h/2+94,
        // which keeps the whole block roughly centred.
        return this.f_96544_ / 2 - 112;
    }

    @Override
    protected void m_7856_() {
        // Fields start 60 pixels right of centre. That leaves the left part of the 390-wide panel
        // for labels drawn from panelX + 18.
        int fieldX = this.f_96543_ / 2 + 60;
        for (int i = 0; i < boxes.length; i++) {
            EditBox field = new EditBox(this.f_96547_, fieldX, startY() + i * ROW_HEIGHT, FIELD_WIDTH, FIELD_HEIGHT, Component.m_237119_());
            field.m_94144_(initial[i]);
            // The limit is set after the text, so an initial value longer than 12 characters is
            // cut to its first 12.
            field.m_94199_(12);
            this.m_142416_(field);
            boxes[i] = field;
        }

        // The buttons sit 8 pixels below the last row: for nine rows, startY + 206.
        int buttonY = startY() + boxes.length * ROW_HEIGHT + 8;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Сохранить"), button -> save())
                .m_252987_(this.f_96543_ / 2 - 125, buttonY, 115, 20)
                .m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Отмена"), button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 + 10, buttonY, 115, 20)
                .m_253136_());
    }

    private void save() {
        try {
            // All nine must parse, or nothing is sent and the screen stays open. Parsed values
            // are clamped to the ranges of the server config.
            double maxArmorHealth = clamp(parseDouble(0), 1.0D, 200.0D);
            double armorHpPerPlate = clamp(parseDouble(1), 0.5D, 200.0D);
            // Integer fields refuse a decimal point, so typing "3.0" here counts as bad text and
            // nothing is sent.
            int maxActivePerks = clamp(Integer.parseInt(boxes[2].m_94155_()), 1, 8);
            int plateCooldownTicks = clamp(Integer.parseInt(boxes[3].m_94155_()), 0, 1200);
            int uavScanRange = clamp(Integer.parseInt(boxes[4].m_94155_()), 8, 256);
            double stimHealPerTick = clamp(parseDouble(5), 0.05D, 20.0D);
            int quickFixDurationTicks = clamp(Integer.parseInt(boxes[6].m_94155_()), 1, 1200);
            double quickFixPlateCooldownMultiplier = clamp(parseDouble(7), 0.01D, 1.0D);
            double quickFixHealPerTick = clamp(parseDouble(8), 0.05D, 20.0D);

            ModMessages.sendToServer(new UpdateBalanceConfigPacket(maxArmorHealth, armorHpPerPlate,
                    maxActivePerks, plateCooldownTicks, uavScanRange, stimHealPerTick,
                    quickFixDurationTicks, quickFixPlateCooldownMultiplier, quickFixHealPerTick));
            this.m_7379_();
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * "NaN" parses as a double but is not a number, so it is refused like any other bad text.
     */
    private double parseDouble(int index) {
        // Double.parseDouble also accepts forms such as "1e2", " 5 " and "Infinity". Infinity is
        // not refused but clamped, so typing it for the max armor sends 200.0.
        double value = Double.parseDouble(boxes[index].m_94155_());
        if (Double.isNaN(value)) throw new NumberFormatException("NaN");
        return value;
    }

    private static int clamp(int value, int min, int max) {
        // For example, 0 with range 8..256 gives max(8, min(256, 0)) = 8.
        return Math.max(min, Math.min(max, value));
    }

    private static double clamp(double value, double min, double max) {
        // NaN has to be refused before this point: Math.min and Math.max return NaN if either
        // argument is NaN, so it would pass through unchanged.
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first so the panel and widgets appear over it.
        this.m_280273_(graphics);

        int panelX = this.f_96543_ / 2 - PANEL_WIDTH / 2;
        int panelY = startY() - 28;
        int panelHeight = boxes.length * ROW_HEIGHT + 64;
        // The panel runs from 28 pixels above the first row to 36 pixels below the last, enough
        // room for the title and the buttons.
        graphics.m_280509_(panelX, panelY, panelX + PANEL_WIDTH, panelY + panelHeight, 0xEE1E1E1E);
        graphics.m_280637_(panelX, panelY, PANEL_WIDTH, panelHeight, 0xFF555555);

        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, panelY + 10, 0x55FFFF);

        for (int i = 0; i < LABELS.length; i++) {
            // Labels are 6 pixels below their row's top, which lines them up with the text inside
            // the 20-pixel field.
            graphics.m_280056_(this.f_96547_, LABELS[i], panelX + 18, startY() + i * ROW_HEIGHT + 6, 0xFFFFFF, false);
        }

        // Called last so the fields and buttons are drawn over the panel.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps a singleplayer world running while the screen is open.
        return false;
    }
}
