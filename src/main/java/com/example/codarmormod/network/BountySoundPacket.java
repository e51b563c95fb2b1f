/*
 * Tells a client to play one of six bounty sounds at a world position. The server picks a numeric
 * id and sends it with three double coordinates. The client maps the id to a registered sound and
 * plays it locally at that point, doing nothing for unknown ids or when no world is loaded.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.ModSounds;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

/**
 * Короткие клиентские звуки для дуэли. Сервер передает id звука и координаты источника,
 * клиент проигрывает звук локально в этой точке.
 */
public class BountySoundPacket {
    /**
     * Only ids 1 to 6 have meaning on the client, so the server must use the same numbering; 0, or
     * 7 and above, play nothing.
     */
    private final int soundId;
    private final double sourceX;
    private final double sourceY;
    private final double sourceZ;

    public BountySoundPacket(int soundId, double sourceX, double sourceY, double sourceZ) {
        this.soundId = soundId;
        this.sourceX = sourceX;
        this.sourceY = sourceY;
        this.sourceZ = sourceZ;
    }

    /**
     * Read order must stay id, then X, Y, Z, as in toBytes.
     */
    public BountySoundPacket(FriendlyByteBuf buffer) {
        this.soundId = buffer.m_130242_();
        this.sourceX = buffer.readDouble();
        this.sourceY = buffer.readDouble();
        this.sourceZ = buffer.readDouble();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130130_(soundId);
        buffer.writeDouble(sourceX);
        buffer.writeDouble(sourceY);
        buffer.writeDouble(sourceZ);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // soundId от сервера сопоставляется с локальным SoundEvent; неизвестный id игнорируется.
            SoundEvent sound = switch (soundId) {
                case 1 -> ModSounds.BOUNTY_ACCEPTED.get();
                case 2 -> ModSounds.YOU_BOUNTY_TARGET.get();
                case 3 -> ModSounds.TEAM_IS_BOUNTY_TARGET.get();
                case 4 -> ModSounds.BOUNTY_COMPLETE.get();
                case 5 -> ModSounds.BOUNTY_FAILED_TARGET_LEFT.get();
                case 6 -> ModSounds.BOUNTY_TEAM_WAS_KILLED.get();
                default -> null;
            };
            Minecraft minecraft = Minecraft.m_91087_();
            // Both the local player and the client level must exist; while no world is loaded, for
            // example, no sound is played.
            if (sound != null && minecraft.f_91074_ != null && minecraft.f_91073_ != null) {
                // Volume and pitch are both 1.0, under the players sound category.
                minecraft.f_91073_.m_7785_(sourceX, sourceY, sourceZ, sound, SoundSource.PLAYERS, 1.0f, 1.0f, false);
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
