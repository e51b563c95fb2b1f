/*
 * Shows a client settings screen whose buttons change HUD position, bounty HUD scale and three
 * on/off flags in Config, and each click writes the change at once with CLIENT_SPEC.save().
 * m_7856_ places every button relative to the screen centre. m_88315_ redraws the title and the
 * current offset and scale numbers from Config each frame, so the numbers follow each click
 * without the buttons being rebuilt. The toggle buttons refresh their own labels through the three
 * text helpers, and the last button hands control back to the screen given to the constructor.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.Config;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModConfigScreen extends Screen {
    /**
     * This is the screen restored by the final button; it is stored as given, with no null check.
     */
    private final Screen parent;

    public ModConfigScreen(Screen parent) {
        super(Component.m_237113_("Настройки HUD CodArmor"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Every button position is an offset from these centre values, which are halved with
        // integer division, so 427 gives 213.
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        this.m_142416_(Button.m_253074_(Component.m_237113_("HUD X -"), button -> {
            // Decrements are floored at 0 by Math.max, so an offset of 3 becomes 0 rather than -2.
            // The matching increments have no upper bound.
            Config.HUD_X_OFFSET.set(Math.max(0, Config.HUD_X_OFFSET.get() - 5));
            // Saving inside each handler keeps every single step, rather than waiting for the
            // screen to close.
            Config.CLIENT_SPEC.save();
        }).m_252987_(centerX - 120, centerY - 90, 55, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("HUD X +"), button -> {
            Config.HUD_X_OFFSET.set(Config.HUD_X_OFFSET.get() + 5);
            Config.CLIENT_SPEC.save();
        }).m_252987_(centerX + 65, centerY - 90, 55, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("HUD Y -"), button -> {
            Config.HUD_Y_OFFSET.set(Math.max(0, Config.HUD_Y_OFFSET.get() - 5));
            Config.CLIENT_SPEC.save();
        }).m_252987_(centerX - 120, centerY - 65, 55, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("HUD Y +"), button -> {
            Config.HUD_Y_OFFSET.set(Config.HUD_Y_OFFSET.get() + 5);
            Config.CLIENT_SPEC.save();
        }).m_252987_(centerX + 65, centerY - 65, 55, 20).m_253136_());

        // The bounty rows use 80-wide buttons with the plus button at centerX + 40, while the HUD
        // rows above use 55-wide buttons at centerX + 65.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Контракт X -"), button -> {
            Config.BOUNTY_HUD_X_OFFSET.set(Math.max(0, Config.BOUNTY_HUD_X_OFFSET.get() - 5));
            Config.CLIENT_SPEC.save();
        }).m_252987_(centerX - 120, centerY - 25, 80, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Контракт X +"), button -> {
            Config.BOUNTY_HUD_X_OFFSET.set(Config.BOUNTY_HUD_X_OFFSET.get() + 5);
            Config.CLIENT_SPEC.save();
        }).m_252987_(centerX + 40, centerY - 25, 80, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Контракт Y -"), button -> {
            Config.BOUNTY_HUD_Y_OFFSET.set(Math.max(0, Config.BOUNTY_HUD_Y_OFFSET.get() - 5));
            Config.CLIENT_SPEC.save();
        }).m_252987_(centerX - 120, centerY, 80, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Контракт Y +"), button -> {
            Config.BOUNTY_HUD_Y_OFFSET.set(Config.BOUNTY_HUD_Y_OFFSET.get() + 5);
            Config.CLIENT_SPEC.save();
        }).m_252987_(centerX + 40, centerY, 80, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Размер -"), button -> {
            // Scale moves in steps of 10 and stays within 50..150, held by Math.max here and
            // Math.min on the plus button. For example, 55 minus 10 is 45 and is clamped to 50,
            // and 145 plus 10 is 155 and is clamped to 150.
            Config.BOUNTY_HUD_SCALE.set(Math.max(50, Config.BOUNTY_HUD_SCALE.get() - 10));
            Config.CLIENT_SPEC.save();
        }).m_252987_(centerX - 120, centerY + 25, 80, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Размер +"), button -> {
            Config.BOUNTY_HUD_SCALE.set(Math.min(150, Config.BOUNTY_HUD_SCALE.get() + 10));
            Config.CLIENT_SPEC.save();
        }).m_252987_(centerX + 40, centerY + 25, 80, 20).m_253136_());

        this.m_142416_(Button.m_253074_(hungerText(), button -> {
            // The handler flips the flag, saves, then relabels this button from the new value with
            // m_93666_. Without that last call the label would keep showing the old state.
            Config.SHOW_HUNGER.set(!Config.SHOW_HUNGER.get());
            Config.CLIENT_SPEC.save();
            button.m_93666_(hungerText());
        }).m_252987_(centerX - 110, centerY + 60, 220, 20).m_253136_());

        this.m_142416_(Button.m_253074_(teammatesText(), button -> {
            Config.SHOW_TEAMMATES.set(!Config.SHOW_TEAMMATES.get());
            Config.CLIENT_SPEC.save();
            button.m_93666_(teammatesText());
        }).m_252987_(centerX - 110, centerY + 85, 220, 20).m_253136_());

        this.m_142416_(Button.m_253074_(hotbarText(), button -> {
            Config.CUSTOM_HOTBAR.set(!Config.CUSTOM_HOTBAR.get());
            Config.CLIENT_SPEC.save();
            button.m_93666_(hotbarText());
        }).m_252987_(centerX - 110, centerY + 110, 220, 20).m_253136_());

        // parent is passed to m_91152_, the same call ClientPacketHandlers uses to open screens,
        // so this screen gives way to the one it was opened from.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Готово"), button -> this.f_96541_.m_91152_(parent))
                .m_252987_(centerX - 60, centerY + 140, 120, 20).m_253136_());
    }

    /**
     * The label helpers read Config at the moment they are called, so a label built right after a
     * toggle shows the new value.
     */
    private static Component hungerText() {
        return Component.m_237113_("Голод: " + (Config.SHOW_HUNGER.get() ? "ВКЛ" : "ВЫКЛ"));
    }

    private static Component teammatesText() {
        return Component.m_237113_("HUD тиммейтов: " + (Config.SHOW_TEAMMATES.get() ? "ВКЛ" : "ВЫКЛ"));
    }

    private static Component hotbarText() {
        return Component.m_237113_("Кастомный хотбар: " + (Config.CUSTOM_HOTBAR.get() ? "ВКЛ" : "ВЫКЛ"));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // m_280273_ runs first, so the text drawn after it is not covered.
        this.m_280273_(graphics);
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;
        graphics.m_280653_(this.f_96547_, this.f_96539_, centerX, centerY - 125, 0xFFFF00);
        // The status lines join the current Config values into the text each frame; for example,
        // offsets 10 and 5 appear as X 10 | Y 5.
        graphics.m_280137_(this.f_96547_, "Бронежилет: X " + Config.HUD_X_OFFSET.get() + " | Y " + Config.HUD_Y_OFFSET.get(), centerX, centerY - 112, 0xFFFFFF);
        // The scale is shown with a percent sign, so the stored value 100 appears as 100%.
        graphics.m_280137_(this.f_96547_, "Контракт: X " + Config.BOUNTY_HUD_X_OFFSET.get() + " | Y " + Config.BOUNTY_HUD_Y_OFFSET.get() + " | Размер " + Config.BOUNTY_HUD_SCALE.get() + "%", centerX, centerY - 43, 0xFFC7FCEC);
        // Calling super last draws the buttons after the labels.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        // Returns a fixed false; no setting on this screen changes it.
        return false;
    }
}
