// Stand-in for FoodData: hunger level 0..20.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;

    public int m_38702_() { return foodLevel; }

    public void m_38705_(int level) { foodLevel = level; }
}
