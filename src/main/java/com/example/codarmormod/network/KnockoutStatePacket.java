/*
 * Carries a knockout snapshot to a client: the downed flag, remaining ticks, revive progress and
 * full revive duration, protective HP, and whether a revive is under way. All seven values are
 * written and read in one fixed order. They reach ClientPacketHandlers.showKnockoutState unchanged
 * on the main thread, with observer passed through so the client can tell its own state from an
 * ally's.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → игрок: состояние нокаута (своё или, для observer, союзника).
 */
public class KnockoutStatePacket {
    private final boolean downed;
    private final int remainingTicks;
    private final int reviveProgress;
    private final int reviveDurationTicks;
    private final float protectiveHp;
    private final boolean reviving;
    private final boolean observer;

    public KnockoutStatePacket(boolean downed, int remainingTicks, int reviveProgress, int reviveDurationTicks,
                               float protectiveHp, boolean reviving, boolean observer) {
        this.downed = downed;
        this.remainingTicks = remainingTicks;
        this.reviveProgress = reviveProgress;
        this.reviveDurationTicks = reviveDurationTicks;
        this.protectiveHp = protectiveHp;
        this.reviving = reviving;
        this.observer = observer;
    }

    /**
     * Read order is a boolean, three ints, a float and two booleans, exactly as toBytes writes
     * them. A new field must go in the same position in both methods, or every later value is
     * misread.
     */
    public KnockoutStatePacket(FriendlyByteBuf buffer) {
        this.downed = buffer.readBoolean();
        this.remainingTicks = buffer.m_130242_();
        this.reviveProgress = buffer.m_130242_();
        this.reviveDurationTicks = buffer.m_130242_();
        this.protectiveHp = buffer.readFloat();
        this.reviving = buffer.readBoolean();
        this.observer = buffer.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeBoolean(downed);
        buffer.m_130130_(remainingTicks);
        buffer.m_130130_(reviveProgress);
        buffer.m_130130_(reviveDurationTicks);
        buffer.writeFloat(protectiveHp);
        buffer.writeBoolean(reviving);
        buffer.writeBoolean(observer);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.showKnockoutState(downed, remainingTicks, reviveProgress,
                reviveDurationTicks, protectiveHp, reviving, observer));
        context.setPacketHandled(true);
        return true;
    }
}
