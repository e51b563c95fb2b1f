package com.example.codarmormod.block;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;

/**
 * Спаунер ставит только игрок в творческом режиме.
 */
public class BountySpawnerBlockItem extends BlockItem {

    public BountySpawnerBlockItem(BountySpawnerBlock block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult m_40576_(BlockPlaceContext context) {
        Player player = context.m_43723_();
        // No player (e.g. a dispenser) counts as not creative.
        if (player == null || !player.m_7500_()) return InteractionResult.FAIL;
        return super.m_40576_(context);
    }
}
