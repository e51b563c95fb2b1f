/*
 * Covers squads created with the codteam command. Allies take no score for killing each other, the
 * local client learns its team, and killing the last living member of a squad scores a squad wipe.
 * The leader rules are checked too: joining a member lands in the leader's squad, leadership
 * passes on, and a squad of one dissolves. The balance screen opened by codbalance changes server
 * config only for operators.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import com.example.codarmormod.client.BalanceConfigScreen;
import com.example.codarmormod.network.KillFeedPacket;
import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.ScorePopupPacket;
import com.example.codarmormod.network.SyncTeamPacket;
import com.example.codarmormod.network.UpdateBalanceConfigPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeConfigSpec;
import org.junit.jupiter.api.Test;

class SquadTest extends HostTest {

    private static String name(ServerPlayer p) {
        return p.m_36316_().getName();
    }

    @Test
    void squadsSpareAlliesReachTheHudAndAreWipedTogether() {
        ServerPlayer leader = join("Leader");
        ServerPlayer mate = joinLocal("Mate");
        ServerPlayer enemy = join("Enemy");
        ServerPlayer enemyMate = join("EnemyMate");
        // runCommand returns 1 on success and 0 on refusal, which the later rule checks rely on.
        assertEquals(1, server.runCommand(mate, "codteam join " + name(leader)));
        server.runCommand(enemyMate, "codteam join " + name(enemy));
        assertEquals(leader.m_20148_(), CodTeamManager.getTeamLeader(mate.m_20148_()));
        assertTrue(CodTeamManager.areAllied(leader.m_20148_(), mate.m_20148_()));
        // mate is local, so the client-side team data has to list the leader.
        assertTrue(SyncTeamPacket.ClientTeamData.isTeamMember(leader.m_20148_()));

        Config.KNOCKOUT_ENABLED.set(false);
        try {
            hit(mate, leader, 30.0F);
            assertTrue(mate.m_21224_());
            assertEquals(0, count(leader, ScorePopupPacket.class), "no score for a squad mate");

            // enemyMate dies while enemy is still alive, so the kill feed is not marked as a squad
            // wipe. Killing enemy next leaves none of that squad alive, which earns the wipe label
            // and flag.
            hit(enemyMate, leader, 30.0F);
            assertFalse((boolean) field(last(leader, KillFeedPacket.class), "extermination"));
            hit(enemy, leader, 30.0F);
            assertEquals("УНИЧТОЖЕНИЕ ОТРЯДА", field(last(leader, ScorePopupPacket.class), "label"));
            assertTrue((boolean) field(last(leader, KillFeedPacket.class), "extermination"));
        } finally {
            Config.KNOCKOUT_ENABLED.set(true);
        }

        // With the leader gone only the mate is left, so the squad dissolves both on the server
        // and in the client's team data.
        server.runCommand(leader, "codteam leave");
        assertNull(CodTeamManager.getTeamLeader(mate.m_20148_()));
        assertFalse(SyncTeamPacket.ClientTeamData.isTeamMember(leader.m_20148_()));
    }

    @Test
    void leaderAndLeaveRules() {
        ServerPlayer a = join("A");
        ServerPlayer b = join("B");
        ServerPlayer c = join("C");
        // Joining oneself is refused.
        assertEquals(0, server.runCommand(a, "codteam join " + name(a)), "not with oneself");
        server.runCommand(b, "codteam join " + name(a));
        // c names b, a member rather than a leader, and still ends up in a's squad of 3.
        server.runCommand(c, "codteam join " + name(b));
        assertEquals(a.m_20148_(), CodTeamManager.getTeamLeader(c.m_20148_()), "joining a member joins the leader's squad");
        assertEquals(3, CodTeamManager.getTeamMembers(a.m_20148_()).size());
        assertEquals(0, server.runCommand(c, "codteam join " + name(a)), "already in a squad");

        // When a leaves, b takes over. When c then leaves, b is alone and the squad is dissolved,
        // so a further leave by c has nothing to leave and returns 0.
        server.runCommand(a, "codteam leave");
        assertEquals(b.m_20148_(), CodTeamManager.getTeamLeader(c.m_20148_()), "the next member leads");
        server.runCommand(c, "codteam leave");
        assertNull(CodTeamManager.getTeamLeader(b.m_20148_()), "a squad of one is dissolved");
        assertEquals(0, server.runCommand(c, "codteam leave"));
    }

    @Test
    void operatorChangesBalanceThroughTheScreenOthersCannot() throws Exception {
        ServerPlayer op = joinLocal("Op");
        server.setOp(op, 2);
        try {
            assertEquals(1, server.runCommand(op, "codbalance"));
            BalanceConfigScreen screen = assertInstanceOf(BalanceConfigScreen.class, mc.f_91080_);
            // Saving with field 1 blank keeps the screen open and sends nothing.
            screen.typeInto(1, "");
            screen.clickButton("Сохранить");
            assertSame(screen, mc.f_91080_, "an empty field sends nothing");
            screen.typeInto(1, "10");
            // Field 0 is the maximum armor health, and the value also has to be written to the
            // server file.
            screen.typeInto(0, "55");
            screen.clickButton("Сохранить");
            assertEquals(55.0D, Config.MAX_ARMOR_HEALTH.get());
            assertTrue(Files.readString(ForgeConfigSpec.configDir().resolve("codmod-server.toml")).contains("55.0"));

            ServerPlayer other = joinLocal("NotOp");
            assertEquals(0, server.runCommand(other, "codbalance"));
            // A non-operator's packet is ignored, leaving the operator's 55.
            ModMessages.sendToServer(new UpdateBalanceConfigPacket(99.0D, 10.0D, 3, 50, 64, 0.5D, 100, 0.25D, 0.5D));
            assertEquals(55.0D, Config.MAX_ARMOR_HEALTH.get());
        } finally {
            // The value and the file are put back to 30 for the tests that expect the default.
            Config.MAX_ARMOR_HEALTH.set(30.0D);
            Config.SERVER_SPEC.save();
        }
    }
}
