/*
 * Describes one HUD slot of an active bounty duel for the client, or clears that slot. Server code
 * builds it through the static factories. toBytes writes the slot and two flags, and only when
 * active adds the role, opponent, reward and remaining time. The buffer constructor reads the same
 * layout back, and handle passes every field to ClientPacketHandlers.updateBountyHud on the
 * client's work queue.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер обновляет или очищает у клиента HUD-слот активной дуэли.
 */
public class BountyHudPacket {
    private final int slot;
    private final boolean active;
    private final boolean localPlayerIsHunter;
    private final int role;
    private final UUID opponentUuid;
    private final String opponentName;
    private final int reward;
    private final int remainingSeconds;

    /**
     * Normalises values so an inactive packet always has role 0 and 0 seconds, the name is never
     * null and the reward is never below 0.
     */
    private BountyHudPacket(int slot, boolean active, boolean localPlayerIsHunter, int role, UUID opponentUuid, String opponentName,
                            int reward, int remainingSeconds) {
        this.slot = slot;
        this.active = active;
        this.localPlayerIsHunter = localPlayerIsHunter;
        this.role = active ? role : 0;
        this.opponentUuid = opponentUuid;
        this.opponentName = opponentName == null ? "" : opponentName;
        this.reward = Math.max(0, reward);
        this.remainingSeconds = active ? Math.max(0, remainingSeconds) : 0;
    }

    /**
     * Reads in exactly the order toBytes writes; for an inactive packet only three values are on
     * the wire and the rest get fixed defaults.
     */
    public BountyHudPacket(FriendlyByteBuf buffer) {
        // The slot travels as one signed byte, so clear() with slot -1 arrives as -1.
        this.slot = buffer.readByte();
        this.active = buffer.readBoolean();
        this.localPlayerIsHunter = buffer.readBoolean();
        this.role = active ? buffer.m_130242_() : 0;
        this.opponentUuid = active ? buffer.m_130259_() : null;
        // The 64 length limit must match the one used in toBytes.
        this.opponentName = active ? buffer.m_130136_(64) : "";
        this.reward = active ? buffer.m_130242_() : 0;
        this.remainingSeconds = active ? buffer.m_130242_() : 0;
    }

    /**
     * Without an explicit slot, a hunter view goes to slot 0 and a target view, below, goes to
     * slot 1.
     */
    public static BountyHudPacket hunterActive(int role, UUID targetUuid, String targetName, int reward, int remainingSeconds) {
        return hunterActive(0, role, targetUuid, targetName, reward, remainingSeconds);
    }

    public static BountyHudPacket hunterActive(int slot, int role, UUID targetUuid, String targetName, int reward, int remainingSeconds) {
        return new BountyHudPacket(slot, true, true, role, targetUuid, targetName, reward, remainingSeconds);
    }

    public static BountyHudPacket targetActive(int role, UUID hunterUuid, String hunterName, int reward, int remainingSeconds) {
        return targetActive(1, role, hunterUuid, hunterName, reward, remainingSeconds);
    }

    public static BountyHudPacket targetActive(int slot, int role, UUID opponentUuid, String opponentName, int reward, int remainingSeconds) {
        return new BountyHudPacket(slot, true, false, role, opponentUuid, opponentName, reward, remainingSeconds);
    }

    /**
     * Slot -1 is passed through unchanged; what -1 means to the HUD is decided in updateBountyHud.
     */
    public static BountyHudPacket clear() {
        return new BountyHudPacket(-1, false, false, 0, null, "", 0, 0);
    }

    public static BountyHudPacket clear(int slot) {
        return new BountyHudPacket(slot, false, false, 0, null, "", 0, 0);
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeByte(slot);
        buffer.writeBoolean(active);
        buffer.writeBoolean(localPlayerIsHunter);
        // The flag written just above tells the decoder whether these five values follow.
        if (active) {
            buffer.m_130130_(role);
            buffer.m_130077_(opponentUuid);
            buffer.m_130072_(opponentName, 64);
            buffer.m_130130_(reward);
            buffer.m_130130_(remainingSeconds);
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.updateBountyHud(
                slot,
                active,
                localPlayerIsHunter,
                role,
                opponentUuid,
                opponentName,
                reward,
                remainingSeconds
        ));
        context.setPacketHandled(true);
        return true;
    }
}
