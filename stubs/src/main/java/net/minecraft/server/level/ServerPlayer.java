// Stand-in for ServerPlayer: server player with game mode, op level, inbox lists and host flows.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.level.BlockEvent;

/**
 * A player whose system messages and notify sounds are collected into the messages and heardSounds
 * lists instead of reaching a client; creative and spectator exclude each other, and spectators
 * are refused by every interaction method.
 */
public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private boolean creative, spectator;
    public final List<Component> messages = new ArrayList<>();
    public final List<SoundEvent> heardSounds = new ArrayList<>();
    public final List<Object> receivedPackets = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    @Override
    public boolean m_5833_() { return spectator; }

    @Override
    public boolean m_7500_() { return creative; }

    public void setCreative(boolean creative) {
        this.creative = creative;
        if (creative) spectator = false;
        updateAbilities();
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
        if (spectator) creative = false;
        updateAbilities();
    }

    private void updateAbilities() { m_150110_().f_35937_ = creative; m_150110_().f_35934_ = creative || spectator; }

    @Override
    public boolean m_20310_(int level) { return f_8924_.getOpLevel(m_20148_()) >= level; }

    @Override
    public void m_213846_(Component message) { messages.add(message); }

    @Override
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { heardSounds.add(sound); }


    public void useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (m_5833_() || stack.m_41619_() || m_36335_().m_41519_(stack.m_41720_())) return;
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, hand))) return;
        int count = stack.m_41613_();
        ItemStack result = stack.m_41720_().m_7203_(m_9236_(), this, hand).m_19095_();
        if (result != stack) m_21008_(hand, result);
        if (m_7500_() && result != ItemStack.f_41583_) result.m_41764_(count);
        if (result.m_41619_()) m_21008_(hand, ItemStack.f_41583_);
    }

    public void interactOn(Entity target, InteractionHand hand) {
        if (m_5833_() || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(this, hand))) return;
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target))) return;
        target.m_6096_(this, hand);
    }

    public void useBlock(BlockPos pos, InteractionHand hand) {
        if (m_5833_() || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, hand))) return;
        BlockState state = m_9236_().m_8055_(pos);
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        if (!state.m_60795_()) state.m_60734_().m_6227_(state, m_9236_(), pos, this, hand, hit);
    }

    public boolean placeBlock(BlockPos pos, InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (m_5833_() || !(stack.m_41720_() instanceof BlockItem item)) return false;
        return item.m_40576_(new BlockPlaceContext(m_9236_(), this, hand, stack, pos)).m_19077_();
    }

    public boolean breakBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        if (m_5833_() || state.m_60795_() || (!m_7500_() && state.m_60800_(m_9236_(), pos) < 0)) return false;
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(state, this))) return false;
        return m_9236_().m_7471_(pos, false);
    }

    public boolean attack(Entity target) {
        if (m_5833_() || MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return false;
        // Always deals 1.0 damage, where Minecraft uses the attack damage attribute and
        // enchantments.
        return target.m_6469_(m_269291_().m_269075_(this), 1.0F);
    }

    public boolean pickup(ItemEntity item) {
        // No pickup delay or owner check here, both of which Minecraft applies before a player can
        // take an item.
        if (m_5833_() || item.m_213877_() || MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(this, item))) return false;
        m_150109_().m_36054_(item.m_32055_());
        if (item.m_32055_().m_41619_()) item.m_146870_();
        return true;
    }
}
