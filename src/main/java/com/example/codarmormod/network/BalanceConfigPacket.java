/*
 * Carries nine balance settings from the server config to a client, whose handler opens the
 * balance screen with them. fromConfig snapshots the config on the sending side, and toBytes and
 * the buffer constructor encode and decode the fields in one fixed order. handle then passes the
 * decoded values on from the main thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.Config;
import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → оператор: текущие настройки баланса для экрана настройки.
 */
public class BalanceConfigPacket {
    /**
     * Final, so a packet is fixed once it is built or decoded.
     */
    protected final double maxArmorHealth;
    protected final double armorHpPerPlate;
    protected final int maxActivePerks;
    protected final int plateCooldownTicks;
    protected final int uavScanRange;
    protected final double stimHealPerTick;
    protected final int quickFixDurationTicks;
    protected final double quickFixPlateCooldownMultiplier;
    protected final double quickFixHealPerTick;

    /**
     * The argument order matches the field order and the wire order.
     */
    public BalanceConfigPacket(double maxArmorHealth, double armorHpPerPlate, int maxActivePerks,
                               int plateCooldownTicks, int uavScanRange, double stimHealPerTick,
                               int quickFixDurationTicks, double quickFixPlateCooldownMultiplier,
                               double quickFixHealPerTick) {
        this.maxArmorHealth = maxArmorHealth;
        this.armorHpPerPlate = armorHpPerPlate;
        this.maxActivePerks = maxActivePerks;
        this.plateCooldownTicks = plateCooldownTicks;
        this.uavScanRange = uavScanRange;
        this.stimHealPerTick = stimHealPerTick;
        this.quickFixDurationTicks = quickFixDurationTicks;
        this.quickFixPlateCooldownMultiplier = quickFixPlateCooldownMultiplier;
        this.quickFixHealPerTick = quickFixHealPerTick;
    }

    /**
     * The nine balance values as the server config holds them now.
     */
    public static BalanceConfigPacket fromConfig() {
        // Reads each config value at call time, so later config changes do not update a packet
        // that is already built.
        return new BalanceConfigPacket(
                Config.MAX_ARMOR_HEALTH.get(),
                Config.ARMOR_HP_PER_PLATE.get(),
                Config.MAX_ACTIVE_PERKS.get(),
                Config.PLATE_COOLDOWN_TICKS.get(),
                Config.UAV_SCAN_RANGE.get(),
                Config.STIM_HEAL_PER_TICK.get(),
                Config.QUICK_FIX_DURATION_TICKS.get(),
                Config.QUICK_FIX_PLATE_COOLDOWN_MULTIPLIER.get(),
                Config.QUICK_FIX_HEAL_PER_TICK.get());
    }

    /**
     * Wire order is two doubles, three variable-length ints, a double, a variable-length int and
     * two doubles, exactly as toBytes writes them. Adding or moving a field needs the same change
     * in both methods.
     */
    public BalanceConfigPacket(FriendlyByteBuf buffer) {
        this.maxArmorHealth = buffer.readDouble();
        this.armorHpPerPlate = buffer.readDouble();
        this.maxActivePerks = buffer.m_130242_();
        this.plateCooldownTicks = buffer.m_130242_();
        this.uavScanRange = buffer.m_130242_();
        this.stimHealPerTick = buffer.readDouble();
        this.quickFixDurationTicks = buffer.m_130242_();
        this.quickFixPlateCooldownMultiplier = buffer.readDouble();
        this.quickFixHealPerTick = buffer.readDouble();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeDouble(maxArmorHealth);
        buffer.writeDouble(armorHpPerPlate);
        // Ints are sent as variable-length ints: a cooldown of 100 ticks takes one byte, 200 takes
        // two, and a negative value always takes five.
        buffer.m_130130_(maxActivePerks);
        buffer.m_130130_(plateCooldownTicks);
        buffer.m_130130_(uavScanRange);
        buffer.writeDouble(stimHealPerTick);
        buffer.m_130130_(quickFixDurationTicks);
        buffer.writeDouble(quickFixPlateCooldownMultiplier);
        buffer.writeDouble(quickFixHealPerTick);
    }

    /**
     * The screen opens from the main thread through the queued task; this method only marks the
     * packet handled.
     */
    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.openBalanceConfig(maxArmorHealth, armorHpPerPlate,
                maxActivePerks, plateCooldownTicks, uavScanRange, stimHealPerTick, quickFixDurationTicks,
                quickFixPlateCooldownMultiplier, quickFixHealPerTick));
        context.setPacketHandled(true);
        return true;
    }
}
