/*
 * Two server-side packet rules. The alertness perk sends a direction packet for a nearby enemy
 * behind or beside the player, and the enemy's cold_blooded perk suppresses it. A perk replacement
 * request from the client is applied only when the named hand holds the matching perk item.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.codarmormod.network.AlertnessPacket;
import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.ReplacePerkPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;

class PacketTest extends HostTest {

    @Test
    void alertnessWarnsOfAnEnemyWatchingFromBehindOrTheSideUnlessColdBlooded() {
        ServerPlayer p = join("Alert");
        ServerPlayer enemy = join("Watcher");
        wearArmor(p);
        wearArmor(enemy);
        tick(1);
        data(p).addPerk("alertness");
        // The enemy stands 5 blocks north of a player facing south, so the warning points BACK.
        enemy.m_6034_(0.5D, 0.0D, -5.5D);
        tick(10);
        AlertnessPacket packet = last(p, AlertnessPacket.class);
        assertEquals(AlertnessPacket.Direction.BACK, field(packet, "direction"));
        assertTrue((boolean) field(packet, "hasNearbyEnemy"));

        enemy.m_6034_(5.5D, 0.0D, 0.5D);
        enemy.m_146922_(90.0F);
        tick(10);
        assertEquals(AlertnessPacket.Direction.LEFT, field(last(p, AlertnessPacket.class), "direction"), "east is on the left when facing south");

        // No move is needed: the enemy's perk alone turns the next update to NONE.
        data(enemy).addPerk("cold_blooded");
        tick(10);
        assertEquals(AlertnessPacket.Direction.NONE, field(last(p, AlertnessPacket.class), "direction"));
    }

    @Test
    void replacePerkRequestIsCheckedAgainstTheItemInHand() {
        // A local player is needed so sendToServer arrives as this player's request.
        ServerPlayer p = joinLocal("Cheater");
        wearArmor(p);
        tick(1);
        for (String perk : new String[]{"medic", "scout", "climber"}) data(p).addPerk(perk);
        // A stim in hand cannot authorise the swap, so medic stays.
        hold(p, ModItems.STIM, 1);
        ModMessages.sendToServer(new ReplacePerkPacket("ghost", "medic", InteractionHand.MAIN_HAND));
        assertTrue(data(p).hasPerk("medic"));

        hold(p, ModItems.GHOST_PERK, 1);
        // The ghost perk is in the main hand but the request names the off hand, so it is still
        // refused; only the matching hand succeeds.
        ModMessages.sendToServer(new ReplacePerkPacket("ghost", "medic", InteractionHand.OFF_HAND));
        assertTrue(data(p).hasPerk("medic"));
        ModMessages.sendToServer(new ReplacePerkPacket("ghost", "medic", InteractionHand.MAIN_HAND));
        assertTrue(data(p).hasPerk("ghost"));
        assertFalse(data(p).hasPerk("medic"));
    }
}
