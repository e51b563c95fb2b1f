/*
 * Supply crate block carrying a STATE property from 0 to 3 for how full it is;
 * SupplyCrateBlockEntity lowers it as items are taken. A right click on the server opens the crate
 * entity's menu with NetworkHooks.openScreen and plays the open sound. The client only reports the
 * click as handled.
 */
package com.example.codarmormod.block;

import com.example.codarmormod.ModSounds;
import com.example.codarmormod.block.entity.SupplyCrateBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * Ящик снабжения. STATE показывает, сколько в нём осталось: 3 полный .. 0 пустой.
 */
public class SupplyCrateBlock extends Block implements EntityBlock {
    /**
     * Only 0..3 can be set. SupplyCrateBlockEntity.getFillState also stays in that range, so its
     * result can always be written here.
     */
    public static final IntegerProperty STATE = IntegerProperty.m_61631_("state", 0, 3);

    public SupplyCrateBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A new crate is full.
        m_49959_(m_49965_().m_61090_().m_61124_(STATE, 3));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The property must be registered here, or setting its default in the constructor would
        // fail because the state has no such property.
        builder.m_61104_(STATE);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SupplyCrateBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof SupplyCrateBlockEntity crate) {
            // The position is written to the open request, so the client's menu is built for this
            // same crate.
            NetworkHooks.openScreen(serverPlayer, crate, pos);
            // The sound plays every time the crate is opened, even when it is empty.
            level.m_5594_(null, pos, ModSounds.SUPPLY_CRATE_OPEN.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        // SUCCESS on the client and CONSUME on the server. Both count the click as handled, even
        // if no crate entity was found at the position.
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
