/*
 * Exercises the bounty feature against a fresh server per test. A creative player places a spawner
 * block whose block entity spawns contract entities on a settable interval, and an operator edits
 * those settings through the client screen. Accepting a contract through BountyContractScreen
 * starts a hunt held by BountyContractManager. The hunt is mirrored into the static BountyHudState
 * on the local client and sent to squad mates as tracker packets. A kill pays the reward, while
 * expiry, death by other means and logout end the hunt unpaid.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import com.example.codarmormod.block.entity.BountySpawnerBlockEntity;
import com.example.codarmormod.client.BountyContractScreen;
import com.example.codarmormod.client.BountyHudState;
import com.example.codarmormod.client.BountySpawnerConfigScreen;
import com.example.codarmormod.network.BountyHudPacket;
import com.example.codarmormod.network.BountyTrackerPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;

class BountyTest extends HostTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    /**
     * Every spawner step places, uses and breaks at this one position, so the helper and the
     * assertions must agree on it.
     */
    private static final BlockPos POS = new BlockPos(2, 0, 0);

    /**
     * Creative mode is switched on before holding the block, because the first test shows a
     * survival player's placement is refused. The block entity at POS is then cast, which fails
     * the test if placement left something else there.
     */
    private BountySpawnerBlockEntity placeSpawner(ServerPlayer builder) {
        builder.setCreative(true);
        hold(builder, ModBlocks.BOUNTY_SPAWNER, 1);
        assertTrue(builder.placeBlock(POS, HAND));
        return (BountySpawnerBlockEntity) builder.m_9236_().m_7702_(POS);
    }

    /**
     * Counts every contract entity in the player's level entity list, whoever spawned it, so two
     * contracts alive at once would read 2.
     */
    private long contracts(ServerPlayer p) {
        return p.m_9236_().entities.stream().filter(e -> e instanceof BountyContractEntity).count();
    }

    @Test
    void creativePlayerPlacesTheSpawnerWhichSpawnsContractsOnItsInterval() {
        ServerPlayer builder = join("Builder");
        hold(builder, ModBlocks.BOUNTY_SPAWNER, 1);
        assertFalse(builder.placeBlock(POS, HAND), "only a creative player places it");
        BountySpawnerBlockEntity spawner = placeSpawner(builder);
        assertEquals(1200, spawner.getIntervalTicks());

        // Field 0 of the screen later maps to getIntervalTicks, so the first argument here is the
        // 20-tick interval, and the reward has to land in 50..60. Tracing the next steps: one
        // contract appears after 20 ticks. After 22 more (42 in total) a second has spawned at
        // tick 40 and the first is gone, so the count stays 1.
        spawner.applySettings(20, 50, 60, 20);
        tick(20);
        assertEquals(1, contracts(builder));
        BountyContractEntity contract = (BountyContractEntity) builder.m_9236_().entities.stream()
                .filter(e -> e instanceof BountyContractEntity).findFirst().orElseThrow();
        assertTrue(contract.getReward() >= 50 && contract.getReward() <= 60);
        tick(22);
        assertEquals(1, contracts(builder), "the first one's lifetime ran out after the second came");

        // Breaking the spawner follows the same creative-only rule as placing it.
        builder.setCreative(false);
        assertFalse(builder.breakBlock(POS));
        builder.setCreative(true);
        assertTrue(builder.breakBlock(POS));
    }

    @Test
    void operatorChangesSpawnerSettingsThroughItsScreen() {
        // A local player is needed because the config screen opens on the client and is read back
        // from mc.f_91080_.
        ServerPlayer op = joinLocal("SpawnOp");
        BountySpawnerBlockEntity spawner = placeSpawner(op);
        op.useBlock(POS, HAND);
        assertNull(mc.f_91080_, "not an operator");

        // Only after being given level 2 does using the block open the screen.
        server.setOp(op, 2);
        op.useBlock(POS, HAND);
        BountySpawnerConfigScreen screen = assertInstanceOf(BountySpawnerConfigScreen.class, mc.f_91080_);
        // Saving with field 0 blank must leave the 1200-tick default untouched rather than send a
        // zero or fail.
        screen.typeInto(0, "");
        screen.clickButton("Сохранить");
        assertEquals(1200, spawner.getIntervalTicks(), "an empty field sends nothing");
        // Field 0 feeds the interval and field 2 the maximum reward, as the two assertions after
        // the save confirm.
        screen.typeInto(0, "40");
        screen.typeInto(2, "900");
        screen.clickButton("Сохранить");
        assertEquals(40, spawner.getIntervalTicks());
        assertEquals(900, spawner.getMaxReward());
    }

    @Test
    void acceptedContractStartsTheHuntAndTheKillPaysTheReward() {
        ServerPlayer hunter = joinLocal("Hunter");
        ServerPlayer target = join("Prey");
        // The target stands at z 10.5, which later shows up as a distance of 10 blocks in slot 0
        // and in the mate's tracker packet.
        target.m_6034_(0.5D, 0.0D, 10.5D);
        ServerPlayer hunterMate = join("HunterMate");
        // Putting a third player in the hunter's squad is what makes tracker packets reach someone
        // other than the hunter.
        server.runCommand(hunterMate, "/codteam join " + hunter.m_36316_().getName());
        // The contract is built directly rather than by a spawner, with a reward of 120 that
        // reappears in f_36079_ once the kill lands.
        BountyContractEntity contract = new BountyContractEntity(hunter.m_9236_(), 2.5D, 0.0D, 0.5D, null, "", 120, 6000);
        hunter.m_9236_().m_7967_(contract);

        hunter.interactOn(contract, HAND);
        assertInstanceOf(BountyContractScreen.class, mc.f_91080_).clickButton("Принять");
        assertTrue(BountyContractManager.hasActiveHunt(hunter));
        assertTrue(BountyContractManager.isAlreadyHunted(target));
        assertTrue(contract.m_213877_());
        // The hunter is local, so their role (1) is read from BountyHudState slot 0. The target is
        // not local, so their role (3) is read from the last decoded BountyHudPacket instead.
        assertEquals(1, BountyHudState.getRole(0));
        assertEquals(target.m_36316_().getName(), BountyHudState.getOpponentName(0));
        assertEquals(3, (int) field(last(target, BountyHudPacket.class), "role"));

        tick(10);
        assertEquals(10, BountyHudState.getDistanceBlocks(0));
        assertTrue(hunterMate.receivedPackets.stream().anyMatch(p -> p instanceof BountyTrackerPacket t
                && (int) field(t, "slot") == 0 && (int) field(t, "distanceBlocks") == 10), "the mate's card tracks the target");

        // With knockout off, the 30 damage kills outright instead of downing the target; finally
        // restores the flag so later tests see the default.
        Config.KNOCKOUT_ENABLED.set(false);
        try {
            hit(target, hunter, 30.0F);
        } finally {
            Config.KNOCKOUT_ENABLED.set(true);
        }
        assertEquals(120, hunter.f_36079_);
        assertFalse(BountyContractManager.hasActiveHunt(hunter));
        assertFalse(BountyHudState.isActive(0));
    }

    @Test
    void huntEndsWithoutRewardOnExpiryLogoutAndOtherDeath() {
        ServerPlayer hunter = join("Stalker");
        ServerPlayer target = join("Runner");
        // Lifetime is cut to 40 ticks so expiry happens inside the test. Both settings are
        // restored in finally even if an assertion fails.
        Config.BOUNTY_LIFETIME_TICKS.set(40);
        Config.KNOCKOUT_ENABLED.set(false);
        try {
            assertTrue(BountyContractManager.startContract(hunter, target, 100));
            // While the first hunt is running, a second start for the same hunter is refused.
            assertFalse(BountyContractManager.startContract(hunter, target, 100), "one hunt at a time");
            tick(40);
            assertFalse(BountyContractManager.hasActiveHunt(hunter));
            assertTrue(chat(target).contains("пережили"));

            assertTrue(BountyContractManager.startContract(hunter, target, 100));
            // The target dies from a damage source not tied to the hunter, and the hunt is cleared
            // on the next tick.
            target.m_6469_(target.m_269291_().m_269425_(), 100.0F);
            tick(1);
            assertFalse(BountyContractManager.hasActiveHunt(hunter));

            ServerPlayer other = join("Leaver");
            assertTrue(BountyContractManager.startContract(hunter, other, 100));
            // Logout ends the hunt at once, with no tick needed.
            server.logout(other);
            assertFalse(BountyContractManager.hasActiveHunt(hunter));
            // None of the three endings paid anything, so f_36079_ is still 0.
            assertEquals(0, hunter.f_36079_);
        } finally {
            Config.KNOCKOUT_ENABLED.set(true);
            Config.BOUNTY_LIFETIME_TICKS.set(6000);
        }
    }

    @Test
    void hudStateKeepsTwoSlotsAndCountsDown() {
        // BountyHudState is static and outlives the server, so it is cleared before and after.
        BountyHudState.clearAll();
        // Slot 1 is filled, while slot 5 is out of range and is ignored, so only one slot counts
        // as active. Distance reads -1 until a distance update arrives.
        BountyHudState.update(1, true, false, 3, UUID.randomUUID(), "Hunter", 100, 10);
        BountyHudState.update(5, true, true, 1, UUID.randomUUID(), "Nobody", 100, 10);
        assertEquals(1, BountyHudState.getActiveCount());
        assertFalse(BountyHudState.isActive(0));
        assertEquals(-1, BountyHudState.getDistanceBlocks(1));

        // The argument acts as a running clock rather than a delta. From 100 to 139 is 39 ticks,
        // under two seconds, which leaves 9 of the 10 seconds. At 400, 300 ticks (15 s) have
        // passed and the value clamps at 0 rather than going negative.
        BountyHudState.tick(100);
        BountyHudState.tick(139);
        assertEquals(9, BountyHudState.getRemainingSeconds(1));
        BountyHudState.tick(400);
        assertEquals(0, BountyHudState.getRemainingSeconds(1));

        BountyHudState.update(true, true, 1, UUID.randomUUID(), "Target", 50, 30);
        assertEquals(30, BountyHudState.getRemainingSeconds(0), "without a slot it goes to slot 0");
        BountyHudState.updateDistance(0, true, 12);
        assertEquals(12, BountyHudState.getDistanceBlocks(0));
        // An update with active false empties the slot.
        BountyHudState.update(0, false, false, 0, null, "", 0, 0);
        assertFalse(BountyHudState.isActive(0));
        BountyHudState.clearAll();
        assertFalse(BountyHudState.hasAnyActive());
    }
}
