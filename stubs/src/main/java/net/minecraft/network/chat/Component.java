// Stand-in for Component: chat text; translatable text shows its key.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(key); }

    static MutableComponent m_237119_() { return new MutableComponent(""); }
}
