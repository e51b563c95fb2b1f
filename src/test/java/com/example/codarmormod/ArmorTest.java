/*
 * Tests on HostTest's server and client that drive armor, perks, stims, the UAV and persistence
 * through item use, key presses, hits, falls and ticks. Each test then checks armor data, health,
 * packets sent and sounds heard. armored joins a player, puts armor on them and ticks once so the
 * armor state exists before a scenario starts. Several tests also check what reaches the client,
 * such as the screen that opened or the last packet of one type sent to a player.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.example.codarmormod.client.ModKeys;
import com.example.codarmormod.client.PerkReplacementScreen;
import com.example.codarmormod.network.ArmorHitPacket;
import com.example.codarmormod.network.ArmorImpactSoundPacket;
import com.example.codarmormod.network.UavHighlightPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

class ArmorTest extends HostTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    private ServerPlayer armored(String name, boolean local) {
        ServerPlayer p = local ? joinLocal(name) : join(name);
        wearArmor(p);
        tick(1);
        return p;
    }

    @Test
    void platesGoInByRightClickAndByKeyAfterTheCooldown() {
        ServerPlayer p = armored("Plates", true);
        hold(p, ModItems.ARMOR_PLATE, 3);
        p.useItem(HAND);
        // One plate adds 10 armor health and uses one item, so the stack of 3 drops to 2.
        assertEquals(10.0F, data(p).getArmorHealth());
        assertEquals(2, p.m_21120_(HAND).m_41613_());
        assertTrue(p.m_9236_().playedSounds.contains(ModSounds.PLATE_PLACE.get()));

        ModKeys.USE_PLATE.press();
        tick(1);
        assertEquals(10.0F, data(p).getArmorHealth(), "the cooldown blocks the second plate");
        // After these 50 ticks the plate cooldown has passed, so the next key press adds another
        // 10, for 20 in total.
        tick(50);
        ModKeys.USE_PLATE.press();
        tick(1);
        assertEquals(20.0F, data(p).getArmorHealth());
        assertEquals(20.0F, ArmorGameHandler.getData(mc.f_91074_).getArmorHealth(), "armor health reaches the client");
    }

    @Test
    void armorTakesHitsBeforeHealthExceptForBypassingDamage() {
        ServerPlayer victim = armored("Victim", false);
        ServerPlayer attacker = join("Attacker");
        data(victim).setArmorHealth(10.0F);

        // A hit of 4 is taken wholly by the 10 armor, leaving 6, and health stays at 20.
        hit(victim, attacker, 4.0F);
        assertEquals(6.0F, data(victim).getArmorHealth());
        assertEquals(20.0F, victim.m_21223_());
        assertFalse((boolean) field(last(attacker, ArmorHitPacket.class), "armorBroken"));

        // A hit of 10 against 6 armor breaks it. The remaining 4 reaches health, 20 − 4 = 16, and
        // the attacker's packets report the break.
        hit(victim, attacker, 10.0F);
        assertEquals(0.0F, data(victim).getArmorHealth());
        assertEquals(16.0F, victim.m_21223_());
        assertTrue((boolean) field(last(attacker, ArmorHitPacket.class), "armorBroken"));
        assertTrue((boolean) field(last(attacker, ArmorImpactSoundPacket.class), "armorCracked"));

        data(victim).setArmorHealth(10.0F);
        // Fall damage bypasses armor: armor stays at 10 while health falls from 16 to 11.
        victim.causeFall(8.0F);
        assertEquals(10.0F, data(victim).getArmorHealth());
        assertEquals(11.0F, victim.m_21223_());
    }

    @Test
    void perksActivateRefuseCopiesAndAreReplacedThroughTheScreenAtTheLimit() {
        ServerPlayer p = armored("Perks", true);
        hold(p, ModItems.TEMPERED_PERK, 2);
        p.useItem(HAND);
        assertTrue(data(p).isTempered());
        // Tempered changes the armor layout to 2 slots of 15 HP each.
        assertEquals(2, data(p).getMaxSlots());
        assertEquals(15.0F, data(p).getHpPerSlot());
        p.useItem(HAND);
        assertEquals(1, p.m_21120_(HAND).m_41613_(), "a second copy is refused and kept");
        assertTrue(chat(p).contains("уже активен"));

        hold(p, ModItems.SPRINTER_PERK, 1);
        p.useItem(HAND);
        hold(p, ModItems.MEDIC_PERK, 1);
        p.useItem(HAND);
        hold(p, ModItems.GHOST_PERK, 1);
        p.useItem(HAND);
        // The fourth perk goes over the limit of 3, so instead of activating it opens the
        // replacement screen on the local client.
        assertEquals(3, data(p).getActivePerkCount());
        PerkReplacementScreen screen = assertInstanceOf(PerkReplacementScreen.class, mc.f_91080_);

        // Choosing Закалка drops tempered, keeps the other perks in order, uses up the ghost item
        // and closes the screen.
        screen.clickButton("Закалка");
        assertEquals(List.of("sprinter", "medic", "ghost"), List.copyOf(data(p).getActivePerks()));
        assertFalse(data(p).isTempered());
        assertTrue(p.m_21120_(HAND).m_41619_());
        assertNull(mc.f_91080_);
    }

    @Test
    void specialistSurvivesOneLethalHitAndRegenerates() {
        ServerPlayer p = armored("Specialist", false);
        ServerPlayer attacker = join("Shooter");
        hold(p, ModItems.SPECIALIST_PERK, 1);
        p.useItem(HAND);
        assertTrue(data(p).isSpecialist());

        data(p).setArmorHealth(5.0F);
        // A 40-damage hit against 5 armor would be lethal, but specialist leaves health at 10 and
        // armor at 0.
        hit(p, attacker, 40.0F);
        assertEquals(10.0F, p.m_21223_());
        assertEquals(0.0F, data(p).getArmorHealth());
        // After 100 ticks health has regenerated above 10. It is still not full, though, so the
        // second lethal hit below causes a knockout.
        tick(100);
        assertTrue(p.m_21223_() > 10.0F);

        hit(p, attacker, 40.0F);
        assertTrue(KnockoutManager.isKnockedOut(p), "the save is used up until health and armor are full");
    }

    @Test
    void perkEffects() {
        ServerPlayer p = armored("Effects", false);
        ServerPlayer enemy = armored("Grenadier", false);
        for (String perk : List.of("medic", "climber", "sprinter")) data(p).addPerk(perk);
        data(enemy).addPerk("grenadier");

        p.causeFall(9.0F);
        assertEquals(18.0F, p.m_21223_(), "climber halves the fall");
        // 121 ticks give medic time to restore at least 1 armor health from 0.
        tick(121);
        assertTrue(data(p).getArmorHealth() >= 1.0F, "medic restores armor");

        // Sprinting for one tick should add the sprinter speed modifier, which is looked up by its
        // fixed UUID.
        p.m_6858_(true);
        tick(1);
        assertNotNull(p.m_21051_(Attributes.f_22279_).m_22111_(java.util.UUID.fromString("d610704e-1345-4c4b-b6e6-1d7cc294b503")));

        // Health is lowered to 10 so the heal has room. The 1-damage hit from the grenadier enemy
        // then makes the healing cut apply.
        p.m_21153_(10.0F);
        p.m_6469_(p.m_269291_().m_269036_(enemy, enemy), 1.0F);
        float before = p.m_21223_();
        // A heal of 4 is expected to add only 1.5 here.
        p.m_5634_(4.0F);
        assertEquals(before + 1.5F, p.m_21223_(), 0.001F, "grenadier cuts healing to a quarter, armor adds half");
    }

    @Test
    void stimHealsOverTimeWithCooldownAndSound() {
        ServerPlayer p = join("Stim");
        p.m_21153_(5.0F);
        hold(p, ModItems.STIM, 2);
        p.useItem(HAND);
        assertEquals(1, p.m_21120_(HAND).m_41613_());
        assertTrue(p.m_36335_().m_41519_(ModItems.STIM.get()));
        assertTrue(p.m_9236_().playedSounds.contains(ModSounds.STIM_USE.get()));
        // 30 ticks are enough for the stim to raise health from 5 to the full 20.
        tick(30);
        assertEquals(20.0F, p.m_21223_());
    }

    @Test
    void uavHighlightsEnemiesForTheSquadButNotGhosts() {
        ServerPlayer scout = join("Uav");
        ServerPlayer mate = join("Mate");
        ServerPlayer enemy = join("Enemy");
        ServerPlayer ghost = join("Ghost");
        // Mate joins the scout's squad, so mate receives the highlight packet and is not among its
        // ids. The ghost perk keeps the fourth player out of the scan.
        CodTeamManager.join(mate, scout);
        data(ghost).addPerk("ghost");
        hold(scout, ModItems.UAV_ITEM, 1);
        scout.useItem(HAND);

        // field reads the private entityIds list from the last UavHighlightPacket sent to mate.
        List<Integer> ids = field(last(mate, UavHighlightPacket.class), "entityIds");
        assertTrue(ids.contains(enemy.m_19879_()));
        assertFalse(ids.contains(ghost.m_19879_()));
        assertFalse(ids.contains(mate.m_19879_()));
        assertTrue(mate.heardSounds.contains(ModSounds.UAV_FRIENDLY.get()));
        assertTrue(enemy.heardSounds.contains(ModSounds.UAV_ENEMY.get()));
        assertTrue(chat(enemy).contains("ВРАЖЕСКИЙ БПЛА"));
    }

    @Test
    void armorStateSurvivesLogoutAndDimensionChangeButNotDeath() {
        ServerPlayer p = armored("Persist", false);
        String name = p.m_36316_().getName();
        hold(p, ModItems.ARMOR_PLATE, 1);
        p.useItem(HAND);
        data(p).addPerk("medic");
        tick(20);
        server.logout(p);
        p = server.login(name);
        assertEquals(10.0F, data(p).getArmorHealth());
        assertTrue(data(p).hasPerk("medic"));

        // A dimension change keeps the 10 armor, while respawning resets armor to 0 and clears
        // every perk.
        p = server.changeDimension(p);
        assertEquals(10.0F, data(p).getArmorHealth());
        p = server.respawn(p);
        assertEquals(0.0F, data(p).getArmorHealth());
        assertTrue(data(p).getActivePerks().isEmpty());
    }

    @Test
    void armorDataRules() {
        PlayerArmorData d = new PlayerArmorData();
        // After applyServerBalance the data has 3 slots, and adding 50 armor health is capped at
        // 30.
        d.applyServerBalance();
        assertEquals(3, d.getMaxSlots());
        d.addArmorHealth(50.0F);
        assertEquals(30.0F, d.getArmorHealth(), "capped at the maximum");
        for (String perk : List.of("tempered", "scout", "alertness")) assertTrue(d.addPerk(perk));
        assertFalse(d.addPerk("ghost"), "limit of 3");
        // The first argument is the perk to remove. ghost is not active, so the swap fails, while
        // scout is active, so cold_blooded takes its place.
        assertFalse(d.replacePerk("ghost", "medic"), "the old perk must be active");
        assertTrue(d.replacePerk("scout", "cold_blooded"));
        assertTrue(d.hasColdBlooded());
        d.setArmorCooldown(2);
        // One tick lowers the cooldown by 1, from 2 to 1.
        d.tick();
        assertEquals(1, d.getArmorCooldown());

        // An NBT round trip keeps the perk order and the tempered layout of 15 HP per slot.
        CompoundTag tag = new CompoundTag();
        d.saveNBT(tag);
        PlayerArmorData copy = new PlayerArmorData();
        copy.loadNBT(tag);
        assertEquals(List.copyOf(d.getActivePerks()), List.copyOf(copy.getActivePerks()));
        assertEquals(15.0F, copy.getHpPerSlot());

        copy.setBoundArmorId("x");
        copy.setSpecialist(true);
        // clearForArmorChange resets the bound armor id, specialist, armor health and perks in a
        // single call.
        copy.clearForArmorChange();
        assertEquals("", copy.getBoundArmorId());
        assertFalse(copy.isSpecialist());
        assertEquals(0.0F, copy.getArmorHealth());
        assertEquals(0, copy.getActivePerkCount());
    }
}
