package com.example.codarmormod;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;

/**
 * Armor, plates and perks of one player. The server takes the limits from Config through
 * applyServerBalance; the client gets the same values through loadNBT and the setters. Defaults
 * are Config's: 30 armor in 3 plates of 10, 3 perks.
 */
public class PlayerArmorData {
    private float armorHealth;
    private float maxArmorHealth = 30.0F;
    // Plate health from the server balance, before tempered is applied.
    private float plateHp = 10.0F;
    private float hpPerSlot = 10.0F;
    private int maxSlots = 3;
    private int perkLimit = 3;
    // Insertion order is the order the perks were taken, which the HUD shows.
    private final Set<String> perks = new LinkedHashSet<>();
    private boolean specialist;
    private boolean tempered;
    private String boundArmorId = "";
    private int armorCooldown;

    public void applyServerBalance() {
        maxArmorHealth = Config.MAX_ARMOR_HEALTH.get().floatValue();
        plateHp = Config.ARMOR_HP_PER_PLATE.get().floatValue();
        perkLimit = Config.MAX_ACTIVE_PERKS.get();
        layoutPlates();
        armorHealth = Math.min(armorHealth, maxArmorHealth);
    }

    /**
     * Slots are the maximum divided by the plate health, rounded up (30 / 10 gives 3). Tempered
     * spreads the same maximum over one plate less, so each plate holds more (2 plates of 15).
     */
    private void layoutPlates() {
        tempered = perks.contains("tempered");
        int slots = Math.max(1, (int) Math.ceil(maxArmorHealth / plateHp));
        if (tempered && slots > 1) {
            slots--;
            hpPerSlot = maxArmorHealth / slots;
        } else {
            hpPerSlot = plateHp;
        }
        maxSlots = slots;
    }

    public void tick() {
        if (armorCooldown > 0) armorCooldown--;
    }

    // --- ПЕРКИ ---
    public Set<String> getActivePerks() {
        return Collections.unmodifiableSet(perks);
    }

    public int getActivePerkCount() {
        return perks.size();
    }

    public int getPerkLimit() {
        return perkLimit;
    }

    public boolean hasPerk(String perk) {
        return perks.contains(perk);
    }

    public boolean hasColdBlooded() {
        return perks.contains("cold_blooded");
    }

    /**
     * False when the perk is already active or every slot is taken.
     */
    public boolean addPerk(String perk) {
        if (perks.size() >= perkLimit || !perks.add(perk)) return false;
        layoutPlates();
        return true;
    }

    /**
     * False when oldPerk is not active or newPerk already is. The new perk goes last.
     */
    public boolean replacePerk(String oldPerk, String newPerk) {
        if (!perks.contains(oldPerk) || perks.contains(newPerk)) return false;
        perks.remove(oldPerk);
        perks.add(newPerk);
        layoutPlates();
        return true;
    }

    /**
     * Perks, armor health, specialist and the bound id go; the plate cooldown stays.
     */
    public void clearForArmorChange() {
        perks.clear();
        armorHealth = 0.0F;
        specialist = false;
        boundArmorId = "";
        layoutPlates();
    }

    // --- БРОНЯ ---
    public float getArmorHealth() {
        return armorHealth;
    }

    public void setArmorHealth(float armorHealth) {
        this.armorHealth = armorHealth;
    }

    public void addArmorHealth(float amount) {
        armorHealth = Math.min(maxArmorHealth, armorHealth + amount);
    }

    public float getMaxArmorHealth() {
        return maxArmorHealth;
    }

    public void setMaxArmorHealth(float maxArmorHealth) {
        this.maxArmorHealth = maxArmorHealth;
    }

    public int getMaxSlots() {
        return maxSlots;
    }

    public void setMaxSlots(int maxSlots) {
        this.maxSlots = maxSlots;
    }

    public float getHpPerSlot() {
        return hpPerSlot;
    }

    public void setHpPerSlot(float hpPerSlot) {
        this.hpPerSlot = hpPerSlot;
    }

    public boolean isTempered() {
        return tempered;
    }

    public void setTempered(boolean tempered) {
        this.tempered = tempered;
    }

    public boolean isSpecialist() {
        return specialist;
    }

    public void setSpecialist(boolean specialist) {
        this.specialist = specialist;
    }

    public String getBoundArmorId() {
        return boundArmorId;
    }

    public void setBoundArmorId(String boundArmorId) {
        this.boundArmorId = boundArmorId == null ? "" : boundArmorId;
    }

    public int getArmorCooldown() {
        return armorCooldown;
    }

    public void setArmorCooldown(int armorCooldown) {
        this.armorCooldown = armorCooldown;
    }

    // --- NBT ---
    public void saveNBT(CompoundTag tag) {
        tag.m_128350_("ArmorHealth", armorHealth);
        tag.m_128350_("MaxArmorHealth", maxArmorHealth);
        tag.m_128350_("PlateHp", plateHp);
        tag.m_128350_("HpPerSlot", hpPerSlot);
        tag.m_128405_("MaxSlots", maxSlots);
        tag.m_128405_("PerkLimit", perkLimit);
        // Perk ids hold no commas, so one string keeps them in order.
        tag.m_128359_("Perks", String.join(",", perks));
        tag.m_128379_("Specialist", specialist);
        tag.m_128379_("Tempered", tempered);
        tag.m_128359_("BoundArmorId", boundArmorId);
        tag.m_128405_("ArmorCooldown", armorCooldown);
    }

    public void loadNBT(CompoundTag tag) {
        armorHealth = tag.m_128457_("ArmorHealth");
        maxArmorHealth = tag.m_128457_("MaxArmorHealth");
        plateHp = tag.m_128457_("PlateHp");
        hpPerSlot = tag.m_128457_("HpPerSlot");
        maxSlots = tag.m_128451_("MaxSlots");
        perkLimit = tag.m_128451_("PerkLimit");
        perks.clear();
        for (String perk : tag.m_128461_("Perks").split(",")) {
            if (!perk.isEmpty()) perks.add(perk);
        }
        specialist = tag.m_128471_("Specialist");
        tempered = tag.m_128471_("Tempered");
        boundArmorId = tag.m_128461_("BoundArmorId");
        armorCooldown = tag.m_128451_("ArmorCooldown");
    }

    public void copyFrom(PlayerArmorData other) {
        armorHealth = other.armorHealth;
        maxArmorHealth = other.maxArmorHealth;
        plateHp = other.plateHp;
        hpPerSlot = other.hpPerSlot;
        maxSlots = other.maxSlots;
        perkLimit = other.perkLimit;
        perks.clear();
        perks.addAll(other.perks);
        specialist = other.specialist;
        tempered = other.tempered;
        boundArmorId = other.boundArmorId;
        armorCooldown = other.armorCooldown;
    }
}
