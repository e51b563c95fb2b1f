package com.example.codarmormod.block.entity;

import com.example.codarmormod.BountyContractEntity;
import com.example.codarmormod.Config;
import com.example.codarmormod.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the spawner's settings and spawns a contract one block above itself every interval.
 */
public class BountySpawnerBlockEntity extends BlockEntity {
    private int intervalTicks = Config.BOUNTY_SPAWN_INTERVAL_TICKS.get();
    private int minReward = Config.BOUNTY_MIN_REWARD.get();
    private int maxReward = Config.BOUNTY_MAX_REWARD.get();
    private int lifetimeTicks = Config.BOUNTY_LIFETIME_TICKS.get();
    /**
     * Not saved: after a load the interval starts counting from zero.
     */
    private int ticksSinceSpawn;

    public BountySpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BOUNTY_SPAWNER_BE.get(), pos, state);
    }

    /**
     * Values are stored exactly as given; the screen is what clamps them.
     */
    public void applySettings(int intervalTicks, int minReward, int maxReward, int lifetimeTicks) {
        this.intervalTicks = intervalTicks;
        this.minReward = minReward;
        this.maxReward = maxReward;
        this.lifetimeTicks = lifetimeTicks;
        m_6596_();
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BountySpawnerBlockEntity spawner) {
        if (++spawner.ticksSinceSpawn < spawner.intervalTicks) return;
        spawner.ticksSinceSpawn = 0;
        // Reward in [min, max]; with max not above min the reward is min.
        int reward = spawner.maxReward > spawner.minReward
                ? spawner.minReward + level.f_46441_.m_188503_(spawner.maxReward - spawner.minReward + 1)
                : spawner.minReward;
        // The target is chosen when a player accepts the contract, so none is given here.
        level.m_7967_(new BountyContractEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D,
                null, "", reward, spawner.lifetimeTicks));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("IntervalTicks", intervalTicks);
        tag.m_128405_("MinReward", minReward);
        tag.m_128405_("MaxReward", maxReward);
        tag.m_128405_("LifetimeTicks", lifetimeTicks);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A missing key keeps the config default.
        if (tag.m_128441_("IntervalTicks")) intervalTicks = tag.m_128451_("IntervalTicks");
        if (tag.m_128441_("MinReward")) minReward = tag.m_128451_("MinReward");
        if (tag.m_128441_("MaxReward")) maxReward = tag.m_128451_("MaxReward");
        if (tag.m_128441_("LifetimeTicks")) lifetimeTicks = tag.m_128451_("LifetimeTicks");
    }

    public int getIntervalTicks() {
        return intervalTicks;
    }

    public int getMinReward() {
        return minReward;
    }

    public int getMaxReward() {
        return maxReward;
    }

    public int getLifetimeTicks() {
        return lifetimeTicks;
    }
}
