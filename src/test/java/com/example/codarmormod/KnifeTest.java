/*
 * Throws knives from a player's hand and follows the entity over ticks. Against an armoured player
 * the knife drains armor before health and plays its throw and hit sounds, and a lethal knife
 * credits the thrower with a kill popup. Against a block it stops at the face and stays there.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.codarmormod.network.ScorePopupPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class KnifeTest extends HostTest {

    /**
     * The most recently added knife is taken by keeping the last element of the stream, which
     * relies on the entity list keeping spawn order.
     */
    private ThrowingKnifeEntity throwKnife(ServerPlayer thrower) {
        thrower.useItem(InteractionHand.MAIN_HAND);
        return (ThrowingKnifeEntity) thrower.m_9236_().entities.stream()
                .filter(e -> e instanceof ThrowingKnifeEntity).reduce((a, b) -> b).orElseThrow();
    }

    @Test
    void knifeGoesThroughArmorFirstAndCreditsTheThrowerWithTheKill() {
        ServerPlayer thrower = join("Thrower");
        ServerPlayer target = join("Target");
        // Five blocks south is close enough for the knife to arrive within the 10 ticks waited.
        target.m_6034_(0.5D, 0.0D, 5.5D);
        wearArmor(target);
        tick(1);
        // With only 10 armor, the knife empties the armor and health stays at 20, so armor takes
        // the hit first.
        data(target).setArmorHealth(10.0F);
        hold(thrower, ModItems.THROWING_KNIFE, 3);

        throwKnife(thrower);
        // One of the three knives is spent per throw.
        assertEquals(2, thrower.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        assertTrue(thrower.m_9236_().playedSounds.contains(ModSounds.KNIFE_THROW.get()));
        tick(10);
        assertEquals(0.0F, data(target).getArmorHealth());
        assertEquals(20.0F, target.m_21223_());
        assertTrue(thrower.m_9236_().playedSounds.contains(ModSounds.KNIFE_HIT.get()));

        Config.KNOCKOUT_ENABLED.set(false);
        try {
            // At 5 health with knockout off, the second knife kills rather than downs, so the
            // popup reads as a kill.
            target.m_21153_(5.0F);
            throwKnife(thrower);
            tick(10);
            assertTrue(target.m_21224_());
            assertEquals("ЛИКВИДАЦИЯ", field(last(thrower, ScorePopupPacket.class), "label"));
        } finally {
            Config.KNOCKOUT_ENABLED.set(true);
        }
    }

    @Test
    void knifeSticksInABlock() {
        ServerPlayer thrower = join("Builder");
        thrower.setCreative(true);
        hold(thrower, ModBlocks.SUPPLY_CRATE, 1);
        // The crate sits at z 3. The knife has to stop short of z 3.1 and keep the same position
        // 20 ticks later without being removed.
        assertTrue(thrower.placeBlock(new BlockPos(0, 1, 3), InteractionHand.MAIN_HAND));
        hold(thrower, ModItems.THROWING_KNIFE, 1);

        ThrowingKnifeEntity knife = throwKnife(thrower);
        tick(10);
        Vec3 stuckAt = knife.m_20182_();
        tick(20);
        assertEquals(stuckAt.toString(), knife.m_20182_().toString());
        assertTrue(knife.m_20182_().f_82481_ < 3.1D, "stopped at the block face");
        assertFalse(knife.m_213877_());
        assertTrue(thrower.m_9236_().playedSounds.contains(ModSounds.KNIFE_STICK.get()));
    }
}
