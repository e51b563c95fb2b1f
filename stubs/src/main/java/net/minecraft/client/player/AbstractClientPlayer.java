// Stand-in for Minecraft AbstractClientPlayer: a client-side player that mirrors one server player each client tick.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    private int serverId;
    private boolean spectator;
    private boolean creative;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
    }

    public void mirror(ServerPlayer p) {
        serverId = p.m_19879_();
        m_6034_(p.m_20185_(), p.m_20186_(), p.m_20189_());
        m_146922_(p.m_146908_());
        m_146926_(p.m_146909_());
        m_6858_(p.m_20142_());
        m_21153_(p.m_21223_());
        m_36324_().m_38705_(p.m_36324_().m_38702_());
        for (int i = 0; i < p.m_150109_().m_6643_(); i++) m_150109_().m_6836_(i, p.m_150109_().m_8020_(i).m_41777_());
        m_150109_().f_35977_ = p.m_150109_().f_35977_;
        m_150110_().f_35937_ = p.m_150110_().f_35937_;
        spectator = p.m_5833_();
        creative = p.m_7500_();
    }

    /**
     * Returns the id copied by mirror, not an id of its own as in Minecraft.
     */
    @Override
    public int m_19879_() {
        return serverId;
    }

    /**
     * Uses the mirrored flag, unlike Minecraft, which reads the game mode from player info.
     */
    @Override
    public boolean m_5833_() {
        return spectator;
    }

    @Override
    public boolean m_7500_() {
        return creative;
    }
}
