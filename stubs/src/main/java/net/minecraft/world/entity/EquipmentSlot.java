// Stand-in for EquipmentSlot: hands and armor slots (armor index 0 = feet).
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(0), OFFHAND(1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int index;

    EquipmentSlot(int index) { this.index = index; }

    public int m_20749_() { return index; }
}
