package com.example.codarmormod.network;

import com.example.codarmormod.Config;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Игрок → сервер: новые настройки баланса с экрана настройки.
 */
public class UpdateBalanceConfigPacket {
    private final double maxArmorHealth;
    private final double armorHpPerPlate;
    private final int maxActivePerks;
    private final int plateCooldownTicks;
    private final int uavScanRange;
    private final double stimHealPerTick;
    private final int quickFixDurationTicks;
    private final double quickFixPlateCooldownMultiplier;
    private final double quickFixHealPerTick;

    public UpdateBalanceConfigPacket(double maxArmorHealth, double armorHpPerPlate, int maxActivePerks,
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

    public UpdateBalanceConfigPacket(FriendlyByteBuf buffer) {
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
        buffer.m_130130_(maxActivePerks);
        buffer.m_130130_(plateCooldownTicks);
        buffer.m_130130_(uavScanRange);
        buffer.writeDouble(stimHealPerTick);
        buffer.m_130130_(quickFixDurationTicks);
        buffer.writeDouble(quickFixPlateCooldownMultiplier);
        buffer.writeDouble(quickFixHealPerTick);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Only operators (permission level 2) may change the server balance.
            if (player == null || !player.m_20310_(2)) return;
            Config.MAX_ARMOR_HEALTH.set(maxArmorHealth);
            Config.ARMOR_HP_PER_PLATE.set(armorHpPerPlate);
            Config.MAX_ACTIVE_PERKS.set(maxActivePerks);
            Config.PLATE_COOLDOWN_TICKS.set(plateCooldownTicks);
            Config.UAV_SCAN_RANGE.set(uavScanRange);
            Config.STIM_HEAL_PER_TICK.set(stimHealPerTick);
            Config.QUICK_FIX_DURATION_TICKS.set(quickFixDurationTicks);
            Config.QUICK_FIX_PLATE_COOLDOWN_MULTIPLIER.set(quickFixPlateCooldownMultiplier);
            Config.QUICK_FIX_HEAL_PER_TICK.set(quickFixHealPerTick);
            Config.SERVER_SPEC.save();
        });
        context.setPacketHandled(true);
        return true;
    }
}
