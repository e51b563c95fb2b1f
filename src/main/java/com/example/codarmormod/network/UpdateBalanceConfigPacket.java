/*
 * Client-to-server request that writes nine balance settings into the server config and saves it.
 * The fields, encoding and decoding all come from BalanceConfigPacket; this subclass replaces only
 * handle. On the server's main thread, handle sets each value on its Config entry for a sender
 * with operator level 2, then persists them with SERVER_SPEC.save.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.Config;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Игрок → сервер: новые настройки баланса с экрана настройки. The nine values travel as in
 * BalanceConfigPacket.
 */
public class UpdateBalanceConfigPacket extends BalanceConfigPacket {

    public UpdateBalanceConfigPacket(double maxArmorHealth, double armorHpPerPlate, int maxActivePerks,
                                     int plateCooldownTicks, int uavScanRange, double stimHealPerTick,
                                     int quickFixDurationTicks, double quickFixPlateCooldownMultiplier,
                                     double quickFixHealPerTick) {
        super(maxArmorHealth, armorHpPerPlate, maxActivePerks, plateCooldownTicks, uavScanRange, stimHealPerTick,
                quickFixDurationTicks, quickFixPlateCooldownMultiplier, quickFixHealPerTick);
    }

    /**
     * Decoding is left to the parent, so both sides must agree on BalanceConfigPacket's layout of
     * the nine values.
     */
    public UpdateBalanceConfigPacket(FriendlyByteBuf buffer) {
        super(buffer);
    }

    @Override
    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Only operators (permission level 2) may change the server balance.
            if (player == null || !player.m_20310_(2)) return;
            // The sender's values are applied as received, one entry per field, in the same order
            // as the constructor parameters.
            Config.MAX_ARMOR_HEALTH.set(maxArmorHealth);
            Config.ARMOR_HP_PER_PLATE.set(armorHpPerPlate);
            Config.MAX_ACTIVE_PERKS.set(maxActivePerks);
            Config.PLATE_COOLDOWN_TICKS.set(plateCooldownTicks);
            Config.UAV_SCAN_RANGE.set(uavScanRange);
            Config.STIM_HEAL_PER_TICK.set(stimHealPerTick);
            Config.QUICK_FIX_DURATION_TICKS.set(quickFixDurationTicks);
            Config.QUICK_FIX_PLATE_COOLDOWN_MULTIPLIER.set(quickFixPlateCooldownMultiplier);
            Config.QUICK_FIX_HEAL_PER_TICK.set(quickFixHealPerTick);
            // Saving runs once, after all nine values are set, so the file is written with the
            // complete new balance.
            Config.SERVER_SPEC.save();
        });
        context.setPacketHandled(true);
        return true;
    }
}
