/*
 * Drives the knockout flow through damage, ticks and key presses. A lethal hit downs a player at 1
 * health. Further hits drain a protective pool before killing, and bleeding out also kills. In
 * both cases the credit goes to whoever downed them. A squad mate or a self-revive kit brings the
 * player back, downed players are blocked from acting, and the feature can be switched off.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.codarmormod.client.ModKeys;
import com.example.codarmormod.network.ArmorHitPacket;
import com.example.codarmormod.network.CombatSoundPacket;
import com.example.codarmormod.network.KnockoutStatePacket;
import com.example.codarmormod.network.ScorePopupPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class KnockoutTest extends HostTest {

    private ServerPlayer victim;
    private ServerPlayer attacker;

    /**
     * 25 damage exceeds full health, so with knockout enabled the victim is downed instead of
     * killed. local picks joinLocal for the key-press test.
     */
    private void downVictim(boolean local) {
        victim = local ? joinLocal("Downed") : join("Downed");
        attacker = join("Hitter");
        hit(victim, attacker, 25.0F);
        assertTrue(KnockoutManager.isKnockedOut(victim));
    }

    @Test
    void lethalHitDownsAndFurtherHitsDrainTheProtectiveHealthThenKillWithCredit() {
        downVictim(false);
        assertEquals(1.0F, victim.m_21223_());
        // The attacker is told of the knockout through the hit packet, a score popup and sound
        // type 0.
        assertTrue((boolean) field(last(attacker, ArmorHitPacket.class), "knockout"));
        assertEquals("НОКАУТ", field(last(attacker, ScorePopupPacket.class), "label"));
        assertEquals(0, (int) field(last(attacker, CombatSoundPacket.class), "soundType"));
        assertTrue((boolean) field(last(victim, KnockoutStatePacket.class), "downed"));

        // After 30 damage the reported protective pool is 10 and health stays at 1. The next 15
        // exceeds those 10 and kills.
        hit(victim, attacker, 30.0F);
        assertTrue(KnockoutManager.isKnockedOut(victim));
        assertEquals(10.0F, (float) field(last(victim, KnockoutStatePacket.class), "protectiveHp"));
        assertEquals(1.0F, victim.m_21223_());

        hit(victim, attacker, 15.0F);
        assertTrue(victim.m_21224_());
        assertFalse(KnockoutManager.isKnockedOut(victim));
        assertEquals("ЛИКВИДАЦИЯ", field(last(attacker, ScorePopupPacket.class), "label"));
    }

    @Test
    void bleedOutKillsAndCreditsTheOneWhoDownedThemEvenWhenThatOneIsDown() {
        downVictim(false);
        // Bleed-out timing: 100 + 499 = 599 ticks after downing the victim is alive, and two ticks
        // later dead. Credit stays with the original attacker even though that player was downed
        // in between.
        tick(100);
        hit(attacker, join("Third"), 25.0F);
        assertTrue(KnockoutManager.isKnockedOut(attacker));
        tick(499);
        assertFalse(victim.m_21224_());
        tick(2);
        assertTrue(victim.m_21224_());
        assertEquals("ЛИКВИДАЦИЯ", field(last(attacker, ScorePopupPacket.class), "label"));
    }

    @Test
    void squadMateRevives() {
        downVictim(false);
        ServerPlayer mate = join("Medic");
        CodTeamManager.join(mate, victim);
        // An enemy's interaction must not start a revive.
        attacker.interactOn(victim, InteractionHand.MAIN_HAND);
        tick(1);
        assertFalse((boolean) field(last(victim, KnockoutStatePacket.class), "reviving"), "an enemy cannot revive");

        mate.interactOn(victim, InteractionHand.MAIN_HAND);
        assertTrue((boolean) field(last(mate, KnockoutStatePacket.class), "observer"));
        // A mate's revive completes within 100 ticks and returns the player at 10 health with
        // sound type 2.
        tick(100);
        assertFalse(KnockoutManager.isKnockedOut(victim));
        assertEquals(10.0F, victim.m_21223_());
        assertEquals(2, (int) field(last(victim, CombatSoundPacket.class), "soundType"));
    }

    @Test
    void selfReviveNeedsTheItemAndTheSetting() {
        // A local victim is needed so the key press travels from client to server.
        downVictim(true);
        ModKeys.SELF_REVIVE.press();
        tick(1);
        assertTrue(chat(victim).contains("Нет набора"));

        // With the kit present, the disabled setting is the only reason for refusal; finally
        // re-enables it before the real attempt.
        victim.m_150109_().m_36054_(new ItemStack(ModItems.SELF_REVIVE.get()));
        Config.SELF_REVIVE_ENABLED.set(false);
        try {
            ModKeys.SELF_REVIVE.press();
            tick(1);
            assertTrue(chat(victim).contains("отключён"));
        } finally {
            Config.SELF_REVIVE_ENABLED.set(true);
        }
        ModKeys.SELF_REVIVE.press();
        // Self-revive takes up to 141 ticks and returns the player at 6 health, using up the only
        // item in the inventory.
        tick(141);
        assertFalse(KnockoutManager.isKnockedOut(victim));
        assertEquals(6.0F, victim.m_21223_());
        assertEquals(0, victim.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).count(), "the kit is used up");
    }

    @Test
    void downedPlayerCannotAttackUseItemsOrBlocks() {
        downVictim(false);
        assertFalse(victim.attack(attacker));
        hold(victim, ModItems.STIM, 1);
        victim.useItem(InteractionHand.MAIN_HAND);
        // The stim was not consumed, so the downed player's use was blocked; slot 0 is then
        // emptied for the pickup checks.
        assertEquals(1, victim.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        victim.m_150109_().m_6836_(0, ItemStack.f_41583_);

        BlockPos pos = new BlockPos(1, 0, 0);
        attacker.setCreative(true);
        hold(attacker, ModBlocks.SUPPLY_CRATE, 1);
        assertTrue(attacker.placeBlock(pos, InteractionHand.MAIN_HAND));
        victim.useBlock(pos, InteractionHand.MAIN_HAND);
        assertNull(victim.f_36096_, "no crate menu for a downed player");

        assertFalse(victim.pickup(new ItemEntity(victim.m_9236_(), 0, 0, 0, new ItemStack(ModItems.STIM.get()))));
        // Pickup is refused for a stim but allowed for a self-revive kit, so a downed player can
        // still collect a kit.
        assertTrue(victim.pickup(new ItemEntity(victim.m_9236_(), 0, 0, 0, new ItemStack(ModItems.SELF_REVIVE.get()))));
    }

    @Test
    void withKnockoutDisabledALethalHitKills() {
        // Restored in finally because the config value is shared by every test in the run.
        Config.KNOCKOUT_ENABLED.set(false);
        try {
            ServerPlayer p = join("NoKnock");
            hit(p, join("Killer"), 25.0F);
            assertTrue(p.m_21224_());
            assertFalse(KnockoutManager.isKnockedOut(p));
        } finally {
            Config.KNOCKOUT_ENABLED.set(true);
        }
    }
}
