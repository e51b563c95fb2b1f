/*
 * Registers the mod's sound events in the "codmod" namespace, each keyed by a string that must
 * also name an entry in the mod's sound definitions. Two helpers build the events:
 * registerVariable gives only a resource location, while registerFixed also passes a float range.
 * The bounty cues use a range of 500, while plate placing, crate opening and the two revive sounds
 * use 5.
 */
package com.example.codarmormod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "codmod");

    public static final RegistryObject<SoundEvent> ARMOR_BREAK = registerVariable("armor_break");
    /**
     * All six bounty cues share the 500 range, far wider than the 5 used for the short local
     * sounds further down.
     */
    public static final RegistryObject<SoundEvent> BOUNTY_ACCEPTED = registerFixed("bounty_accepted", 500.0F);
    public static final RegistryObject<SoundEvent> YOU_BOUNTY_TARGET = registerFixed("you_bounty_target", 500.0F);
    public static final RegistryObject<SoundEvent> TEAM_IS_BOUNTY_TARGET = registerFixed("team_is_bounty_target", 500.0F);
    public static final RegistryObject<SoundEvent> BOUNTY_COMPLETE = registerFixed("bounty_complete", 500.0F);
    public static final RegistryObject<SoundEvent> BOUNTY_FAILED_TARGET_LEFT = registerFixed("bounty_failed_target_left", 500.0F);
    public static final RegistryObject<SoundEvent> BOUNTY_TEAM_WAS_KILLED = registerFixed("bounty_team_was_killed", 500.0F);

    public static final RegistryObject<SoundEvent> PLATE_PLACE = registerFixed("plate_place", 5.0F);
    public static final RegistryObject<SoundEvent> SUPPLY_CRATE_OPEN = registerFixed("supply_crate_open", 5.0F);
    public static final RegistryObject<SoundEvent> UAV_FRIENDLY = registerVariable("uav_friendly");
    public static final RegistryObject<SoundEvent> UAV_ENEMY = registerVariable("uav_enemy");

    public static final RegistryObject<SoundEvent> STIM_USE = registerVariable("stim_use");
    /**
     * The field name and the registered id differ: the id is "nock", so assets and lookups by name
     * must use that string. Renaming the field changes nothing on disk, while editing the string
     * changes the id.
     */
    public static final RegistryObject<SoundEvent> KNOCK = registerVariable("nock");
    /**
     * Likewise registered as "enliminated"; keep that string in step with the sound definitions.
     */
    public static final RegistryObject<SoundEvent> ELIMINATED = registerVariable("enliminated");
    public static final RegistryObject<SoundEvent> REV_START = registerFixed("rev_start", 5.0F);
    public static final RegistryObject<SoundEvent> REVIVE = registerFixed("revive", 5.0F);
    public static final RegistryObject<SoundEvent> VDOX = registerVariable("vdox");

    public static final RegistryObject<SoundEvent> KNIFE_THROW = registerVariable("knife_throw");
    public static final RegistryObject<SoundEvent> KNIFE_HIT = registerVariable("knife_hit");
    public static final RegistryObject<SoundEvent> KNIFE_STICK = registerVariable("knife_stick");
    public static final RegistryObject<SoundEvent> ARMOR_HIT = registerVariable("armor_hit");
    public static final RegistryObject<SoundEvent> ARMOR_CRACK = registerVariable("armor_crack");

    private static RegistryObject<SoundEvent> registerVariable(String name) {
        // The name serves as both the registry name and the resource path, so a repeated name
        // would make DeferredRegister reject the second registration.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("codmod", name)));
    }

    /**
     * range goes unchanged to the second factory; the callers pass only 500.0F or 5.0F.
     */
    private static RegistryObject<SoundEvent> registerFixed(String name, float range) {
        return SOUND_EVENTS.register(name,
                () -> SoundEvent.m_262856_(new ResourceLocation("codmod", name), range));
    }
}
