// Stand-in for Minecraft KeyMapping: a named key; press() queues a click that m_90859_ consumes.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public Component m_90863_() {
        return Component.m_237113_(keyCode > 32 && keyCode < 127 ? String.valueOf((char) keyCode) : "key." + keyCode);
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public void press() {
        clickCount++;
    }
}
