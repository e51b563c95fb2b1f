/*
 * Declares two Forge config specs: a client spec with HUD layout and visibility options under a
 * "hud" section, and a server spec with balance values for armor, perks, healing, contracts and
 * the knockout mechanic under a "balance" section. One static initializer fills every public
 * handle by chaining comment and define calls on one builder per side, then builds each spec from
 * its builder. Other code reads current values through each handle's get(), which Forge allows
 * only once the matching spec has been registered and loaded.
 */
package com.example.codarmormod;

import net.minecraftforge.common.ForgeConfigSpec;

public final class Config {
    private Config() {}

    /**
     * Client builder; each define call records its entry under whatever section is pushed at that
     * moment, so the order of push, define and pop in the static block sets the file layout.
     */
    private static final ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec CLIENT_SPEC;

    public static final ForgeConfigSpec.IntValue HUD_X_OFFSET;
    public static final ForgeConfigSpec.IntValue HUD_Y_OFFSET;
    public static final ForgeConfigSpec.IntValue BOUNTY_HUD_X_OFFSET;
    public static final ForgeConfigSpec.IntValue BOUNTY_HUD_Y_OFFSET;
    public static final ForgeConfigSpec.IntValue BOUNTY_HUD_SCALE;
    public static final ForgeConfigSpec.BooleanValue SHOW_HUNGER;
    public static final ForgeConfigSpec.BooleanValue SHOW_TEAMMATES;
    public static final ForgeConfigSpec.BooleanValue CUSTOM_HOTBAR;

    /**
     * A second builder, so the balance entries end up in SERVER_SPEC and not in CLIENT_SPEC.
     */
    private static final ForgeConfigSpec.Builder SERVER_BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SERVER_SPEC;

    public static final ForgeConfigSpec.DoubleValue MAX_ARMOR_HEALTH;
    public static final ForgeConfigSpec.DoubleValue ARMOR_HP_PER_PLATE;
    public static final ForgeConfigSpec.IntValue MAX_ACTIVE_PERKS;
    public static final ForgeConfigSpec.IntValue PLATE_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue UAV_SCAN_RANGE;
    public static final ForgeConfigSpec.DoubleValue STIM_HEAL_PER_TICK;
    public static final ForgeConfigSpec.IntValue QUICK_FIX_DURATION_TICKS;
    public static final ForgeConfigSpec.DoubleValue QUICK_FIX_PLATE_COOLDOWN_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue QUICK_FIX_HEAL_PER_TICK;

    public static final ForgeConfigSpec.IntValue BOUNTY_SPAWN_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue BOUNTY_MIN_REWARD;
    public static final ForgeConfigSpec.IntValue BOUNTY_MAX_REWARD;
    public static final ForgeConfigSpec.IntValue BOUNTY_LIFETIME_TICKS;

    public static final ForgeConfigSpec.BooleanValue KNOCKOUT_ENABLED;
    public static final ForgeConfigSpec.IntValue KNOCKOUT_TIME_TICKS;
    public static final ForgeConfigSpec.DoubleValue KNOCKOUT_HP;
    public static final ForgeConfigSpec.BooleanValue SELF_REVIVE_ENABLED;
    public static final ForgeConfigSpec.IntValue SELF_REVIVE_TIME_TICKS;
    public static final ForgeConfigSpec.DoubleValue SELF_REVIVE_HEALTH;

    static {
        // Every client entry below is nested in the "hud" table, for example hud.hudXOffset; the
        // matching pop must come before build.
        CLIENT_BUILDER.push("hud");
        // defineInRange takes the key, the default, the minimum and the maximum, and Forge
        // validates loaded values against those bounds.
        HUD_X_OFFSET = CLIENT_BUILDER
            .comment("X offset for the tactical HUD")
            .defineInRange("hudXOffset", 10, 0, 1000);
        HUD_Y_OFFSET = CLIENT_BUILDER
            .comment("Y offset for the tactical HUD")
            .defineInRange("hudYOffset", 35, 0, 1000);
        BOUNTY_HUD_X_OFFSET = CLIENT_BUILDER
            .comment("X offset for the compact bounty HUD")
            .defineInRange("bountyHudXOffset", 10, 0, 1000);
        BOUNTY_HUD_Y_OFFSET = CLIENT_BUILDER
            .comment("Y offset from the bottom for the compact bounty HUD")
            .defineInRange("bountyHudYOffset", 145, 0, 1000);
        // Percent value: 100 is normal size, and the 50 to 150 range keeps it between half and one
        // and a half times.
        BOUNTY_HUD_SCALE = CLIENT_BUILDER
            .comment("Scale of the compact bounty HUD in percent")
            .defineInRange("bountyHudScale", 100, 50, 150);
        SHOW_HUNGER = CLIENT_BUILDER
            .comment("Show hunger bar in the tactical HUD")
            .define("showHunger", true);
        SHOW_TEAMMATES = CLIENT_BUILDER
            .comment("Show teammates cards in the tactical HUD")
            .define("showTeammates", true);
        CUSTOM_HOTBAR = CLIENT_BUILDER
            .comment("Use custom styled hotbar")
            .define("customHotbar", true);
        CLIENT_BUILDER.pop();
        // Build only after every define and the pop; anything defined after this call is not part
        // of CLIENT_SPEC.
        CLIENT_SPEC = CLIENT_BUILDER.build();

        SERVER_BUILDER.push("balance");
        MAX_ARMOR_HEALTH = SERVER_BUILDER
            .comment("Maximum armor health for a player wearing the body armor")
            .defineInRange("maxArmorHealth", 30.0D, 1.0D, 200.0D);
        ARMOR_HP_PER_PLATE = SERVER_BUILDER
            .comment("Armor health restored by one armor plate")
            .defineInRange("armorHpPerPlate", 10.0D, 0.5D, 200.0D);
        MAX_ACTIVE_PERKS = SERVER_BUILDER
            .comment("Maximum number of normal perks a player can have at once")
            .defineInRange("maxActivePerks", 3, 1, 8);
        // Default 50 ticks is 2.5 seconds at 20 ticks per second.
        PLATE_COOLDOWN_TICKS = SERVER_BUILDER
            .comment("Armor plate cooldown in ticks (20 ticks = 1 second)")
            .defineInRange("plateCooldownTicks", 50, 0, 1200);
        UAV_SCAN_RANGE = SERVER_BUILDER
            .comment("UAV scan radius in blocks")
            .defineInRange("uavScanRange", 64, 8, 256);
        STIM_HEAL_PER_TICK = SERVER_BUILDER
            .comment("Health restored by the Stimshot every tick while healing")
            .defineInRange("stimHealPerTick", 0.5D, 0.05D, 20.0D);
        QUICK_FIX_DURATION_TICKS = SERVER_BUILDER
            .comment("Quick Fix active duration in ticks (20 ticks = 1 second)")
            .defineInRange("quickFixDurationTicks", 100, 1, 1200);
        // With both defaults, a quarter of the 50-tick plate cooldown is 12.5 ticks; the 0.01
        // lower bound keeps the multiplier above zero.
        QUICK_FIX_PLATE_COOLDOWN_MULTIPLIER = SERVER_BUILDER
            .comment("Quick Fix plate cooldown multiplier; 0.25 means 25 percent of normal cooldown")
            .defineInRange("quickFixPlateCooldownMultiplier", 0.25D, 0.01D, 1.0D);
        QUICK_FIX_HEAL_PER_TICK = SERVER_BUILDER
            .comment("Health restored by Quick Fix every tick")
            .defineInRange("quickFixHealPerTick", 0.5D, 0.05D, 20.0D);
        // Default 1200 ticks is 60 seconds; the bounds run from 20 ticks, one second, to 72000
        // ticks, one hour.
        BOUNTY_SPAWN_INTERVAL_TICKS = SERVER_BUILDER
            .comment("Contract spawner interval in ticks (20 ticks = 1 second)")
            .defineInRange("bountySpawnIntervalTicks", 1200, 20, 72000);
        // Each reward bound is range-checked on its own, from 0 to 1000000, with defaults of 100
        // and 500.
        BOUNTY_MIN_REWARD = SERVER_BUILDER
            .comment("Minimum contract reward in XP")
            .defineInRange("bountyMinReward", 100, 0, 1000000);
        BOUNTY_MAX_REWARD = SERVER_BUILDER
            .comment("Maximum contract reward in XP")
            .defineInRange("bountyMaxReward", 500, 0, 1000000);
        // Default 6000 ticks is 300 seconds, or five minutes.
        BOUNTY_LIFETIME_TICKS = SERVER_BUILDER
            .comment("Contract lifetime in ticks (20 ticks = 1 second)")
            .defineInRange("bountyLifetimeTicks", 6000, 20, 72000);
        KNOCKOUT_ENABLED = SERVER_BUILDER
            .comment("Enable the downed/knockout mechanic")
            .define("knockoutEnabled", true);
        // Default 600 ticks gives 30 seconds.
        KNOCKOUT_TIME_TICKS = SERVER_BUILDER
            .comment("Time before a knocked player dies (20 ticks = 1 second)")
            .defineInRange("knockoutTimeTicks", 600, 20, 7200);
        KNOCKOUT_HP = SERVER_BUILDER
            .comment("Protective health of a knocked player")
            .defineInRange("knockoutHp", 40.0D, 1.0D, 200.0D);
        SELF_REVIVE_ENABLED = SERVER_BUILDER
            .comment("Allow a knocked player to revive themselves")
            .define("selfReviveEnabled", true);
        // Default 140 ticks is 7 seconds, in the same 20-ticks-per-second unit as the other tick
        // values.
        SELF_REVIVE_TIME_TICKS = SERVER_BUILDER
            .comment("Time required to complete self-revive")
            .defineInRange("selfReviveTimeTicks", 140, 20, 1200);
        SELF_REVIVE_HEALTH = SERVER_BUILDER
            .comment("Health restored after self-revive")
            .defineInRange("selfReviveHealth", 6.0D, 1.0D, 20.0D);
        SERVER_BUILDER.pop();
        // As with the client spec, this is built only after the balance section is popped.
        SERVER_SPEC = SERVER_BUILDER.build();
    }
}
