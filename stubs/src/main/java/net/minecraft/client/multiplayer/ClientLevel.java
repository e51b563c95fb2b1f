// Stand-in for Minecraft ClientLevel: the local client's view of the level its player is in; blocks and other entities are read from the server level.
package net.minecraft.client.multiplayer;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final MinecraftServer server;

    public ClientLevel(MinecraftServer server) {
        super(true, Level.f_46428_);
        this.server = server;
    }

    private ServerLevel serverLevel() {
        ServerPlayer p = Minecraft.m_91087_().serverPlayer();
        return p != null ? p.m_284548_() : server.m_129783_();
    }

    public void sync(LocalPlayer local, UUID localId) {
        ServerLevel level = serverLevel();
        Set<UUID> seen = new HashSet<>();
        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
            if (sp.m_9236_() != level) continue;
            AbstractClientPlayer m = sp.m_20148_().equals(localId) ? local : (AbstractClientPlayer) m_46003_(sp.m_20148_());
            if (m == null) m = new RemotePlayer(this, sp.m_36316_());
            m.mirror(sp);
            m_7967_(m);
            seen.add(sp.m_20148_());
        }
        entities.removeIf(e -> e instanceof AbstractClientPlayer p && !seen.contains(p.m_20148_()));
    }

    @Override
    public ResourceKey<Level> m_46472_() {
        return serverLevel().m_46472_();
    }

    @Override
    public long m_46467_() {
        return serverLevel().m_46467_();
    }

    /**
     * Falls back to the server level's entity when the client holds none with that id, unlike
     * Minecraft.
     */
    @Override
    public Entity m_6815_(int id) {
        Entity e = super.m_6815_(id);
        return e != null ? e : serverLevel().m_6815_(id);
    }

    /**
     * Reads blocks straight from the server level, unlike Minecraft, whose client level keeps its
     * own chunks.
     */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        return serverLevel().m_8055_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return serverLevel().m_7702_(pos);
    }

    /**
     * Only records the sound in the played-sound list; Minecraft plays it.
     */
    @Override
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        Minecraft.m_91087_().playedSounds.add(new Minecraft.PlayedSound(sound, x, y, z, volume, pitch));
    }
}
