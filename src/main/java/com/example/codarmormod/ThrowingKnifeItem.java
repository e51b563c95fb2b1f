/*
 * Throws one knife per use. The throw sound plays on both sides, and a ThrowingKnifeEntity is
 * created and added only when the level is not client-side. One item is then taken from the held
 * stack unless the player's f_35937_ ability flag is set. The result is built from the stack and
 * the level's side flag, so client and server each report their own outcome.
 */
package com.example.codarmormod;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Right-click throws one knife along the look direction; creative players keep the stack.
 */
public class ThrowingKnifeItem extends Item {

    public ThrowingKnifeItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.KNIFE_THROW.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        // Only the server adds the entity to the level; a client-side copy would not be tracked by
        // the server.
        if (!level.m_5776_()) {
            ThrowingKnifeEntity knife = new ThrowingKnifeEntity(level, player);
            // The knife is aimed from the player's current two rotation angles, with no extra
            // angle offset, a speed of 1.5 and an inaccuracy of 1.0.
            knife.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(knife);
        }
        // This runs on both sides, so the held count also drops right away on the client.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
