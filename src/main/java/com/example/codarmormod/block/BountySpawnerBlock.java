/*
 * Block for the bounty spawner, whose block entity does the spawning. On the server, ticking is
 * forwarded to BountySpawnerBlockEntity.serverTick; the client gets no ticker. A right click from
 * a player who passes both m_7500_ and the level-2 permission check makes the server send that
 * player an OpenBountySpawnerConfigPacket. The packet holds the spawner's current interval, reward
 * range and lifetime. Every other player gets PASS, so their click falls through to normal
 * handling.
 */
package com.example.codarmormod.block;

import com.example.codarmormod.ModBlockEntities;
import com.example.codarmormod.block.entity.BountySpawnerBlockEntity;
import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.OpenBountySpawnerConfigPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Спаунер контрактов. Настройки открывает только оператор (уровень 2) в творческом режиме;
 * для остальных правый клик ничего не делает.
 */
public class BountySpawnerBlock extends Block implements EntityBlock {

    public BountySpawnerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BountySpawnerBlockEntity(pos, state);
    }

    /**
     * Ticks only on the server; the client has nothing to spawn.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The type check makes the cast in the lambda valid. Returning null means the client, or
        // any other block entity type, gets no ticker at all.
        if (level.f_46443_ || type != ModBlockEntities.BOUNTY_SPAWNER_BE.get()) return null;
        return (tickLevel, pos, tickState, blockEntity) ->
                BountySpawnerBlockEntity.serverTick(tickLevel, pos, tickState, (BountySpawnerBlockEntity) blockEntity);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Both tests must pass. A creative player without permission level 2, or an operator
        // outside creative, is treated like anyone else.
        if (!player.m_7500_() || !player.m_20310_(2)) return InteractionResult.PASS;
        // The screen opens with the values the block holds now.
        if (player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof BountySpawnerBlockEntity spawner) {
            ModMessages.sendToPlayer(new OpenBountySpawnerConfigPacket(pos, spawner.getIntervalTicks(),
                    spawner.getMinReward(), spawner.getMaxReward(), spawner.getLifetimeTicks()), serverPlayer);
        }
        // Once permission passes, the click counts as handled on both sides, even if no block
        // entity was found and no packet went out.
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
