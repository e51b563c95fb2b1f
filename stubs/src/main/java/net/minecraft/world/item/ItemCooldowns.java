// Stand-in for ItemCooldowns: per-item cooldowns counted in player ticks.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public boolean m_41519_(Item item) { return remaining.containsKey(item); }

    public void m_41524_(Item item, int ticks) { if (ticks > 0) remaining.put(item, ticks); else remaining.remove(item); }

    public void m_41527_(Item item) { remaining.remove(item); }

    public void m_41518_() { remaining.replaceAll((item, t) -> t - 1); remaining.values().removeIf(t -> t <= 0); }
}
