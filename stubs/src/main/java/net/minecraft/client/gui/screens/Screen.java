// Stand-in for Minecraft Screen: holds widgets, routes clicks and keys to them; test helpers click a button by label and type into a field.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_169413_();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    protected void m_169413_() {
        children.clear();
        focused = null;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_280273_(GuiGraphics g) {
        // Fills one flat colour; the game draws a gradient down to 0xD0101010 when a world is
        // loaded, or a dirt texture otherwise.
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : children) w.m_88315_(g, mouseX, mouseY, partialTick);
    }

    public boolean m_6375_(double mx, double my, int button) {
        for (AbstractWidget w : children) {
            if (w.m_6375_(mx, my, button)) {
                if (focused != null) focused.m_93692_(false);
                focused = w;
                w.m_93692_(true);
                return true;
            }
        }
        return false;
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here; the game first asks shouldCloseOnEsc and also moves focus
        // with Tab and the arrow keys.
        if (keyCode == 256) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    public boolean m_5534_(char c, int modifiers) {
        return focused != null && focused.m_5534_(c, modifiers);
    }

    public boolean clickButton(String label) {
        List<String> labels = new ArrayList<>();
        for (AbstractWidget w : new ArrayList<>(children)) {
            if (w.f_93624_ && w.m_6035_() != null && label.equals(w.m_6035_().getString()))
                return m_6375_(w.m_252754_() + w.m_5711_() / 2.0, w.m_252907_() + w.m_93694_() / 2.0, 0);
            if (w.m_6035_() != null) labels.add(w.m_6035_().getString());
        }
        throw new IllegalArgumentException("No widget labelled '" + label + "' on " + getClass().getSimpleName() + "; labels: " + labels);
    }

    public void typeInto(int index, String text) {
        EditBox box = (EditBox) children.stream().filter(w -> w instanceof EditBox).toList().get(index);
        m_6375_(box.m_252754_() + 1, box.m_252907_() + 1, 0);
        while (box.m_7933_(259, 0, 0)) ;
        for (char c : text.toCharArray()) m_5534_(c, 0);
    }
}
