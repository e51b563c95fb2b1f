/*
 * Checks a supply crate on a host with one local client: opening it shows its screen and plays its
 * sound, taking items through the screen button and through UpdateCratePacket messages moves them
 * into the player's inventory and lowers the block's STATE, and requests for an unknown slot or
 * from far away change nothing.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.codarmormod.block.SupplyCrateBlock;
import com.example.codarmormod.block.entity.SupplyCrateBlockEntity;
import com.example.codarmormod.client.SupplyCrateScreen;
import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.UpdateCratePacket;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;

class SupplyCrateTest extends HostTest {

    @Test
    void playerOpensTheCrateTakesSuppliesAndItsStateFollows() {
        BlockPos pos = new BlockPos(1, 0, 0);
        ServerPlayer p = joinLocal("Looter");
        hold(p, ModBlocks.SUPPLY_CRATE, 1);
        assertTrue(p.placeBlock(pos, InteractionHand.MAIN_HAND));

        p.useBlock(pos, InteractionHand.MAIN_HAND);
        SupplyCrateScreen screen = assertInstanceOf(SupplyCrateScreen.class, mc.f_91080_);
        assertTrue(p.m_9236_().playedSounds.contains(ModSounds.SUPPLY_CRATE_OPEN.get()));
        tick(1);
        assertEquals(6, screen.m_6262_().getCount(0));

        // Seven presses against six items, so the surplus press must leave slot 0 at 0 rather than
        // below it.
        for (int i = 0; i < 7; i++) screen.clickButton("Взять");
        tick(1);
        assertEquals(0, screen.m_6262_().getCount(0));
        // The six items are counted over inventory slots 0 and 1 together, so the check holds
        // however they are split between the two.
        assertEquals(6, p.m_150109_().m_8020_(0).m_41613_() + p.m_150109_().m_8020_(1).m_41613_());
        // With slot 0 empty, STATE is expected to read 2; a fresh crate reads 3 and a fully
        // emptied one reads 0.
        assertEquals(2, p.m_9236_().m_8055_(pos).m_61143_(SupplyCrateBlock.STATE));

        for (int slot = 1; slot < SupplyCrateBlockEntity.SLOTS; slot++) {
            // Sends exactly FULL[slot] requests for each slot from 1 up, bypassing the screen,
            // since slot 0 is already empty.
            for (int i = 0; i < SupplyCrateBlockEntity.FULL[slot]; i++) ModMessages.sendToServer(new UpdateCratePacket(pos, slot));
        }
        assertEquals(0, p.m_9236_().m_8055_(pos).m_61143_(SupplyCrateBlock.STATE));
        assertTrue(p.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(ModItems.UAV_ITEM.get())));
    }

    @Test
    void requestsFromAfarOrForAnUnknownSlotChangeNothing() {
        BlockPos pos = new BlockPos(1, 0, 0);
        ServerPlayer p = joinLocal("Far");
        hold(p, ModBlocks.SUPPLY_CRATE, 1);
        p.placeBlock(pos, InteractionHand.MAIN_HAND);
        SupplyCrateBlockEntity crate = (SupplyCrateBlockEntity) p.m_9236_().m_7702_(pos);
        // Slot 9 is expected to be refused as unknown; the player then moves 30 blocks away so
        // that the slot 0 request is refused as too far.
        ModMessages.sendToServer(new UpdateCratePacket(pos, 9));
        p.m_6034_(30.0D, 0.0D, 0.0D);
        ModMessages.sendToServer(new UpdateCratePacket(pos, 0));
        assertEquals(6, crate.getCount(0));
        assertEquals(3, p.m_9236_().m_8055_(pos).m_61143_(SupplyCrateBlock.STATE));
    }
}
