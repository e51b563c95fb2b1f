/*
 * Checks what mod loading must produce: registry entries reachable under the codmod namespace, the
 * sound count, the creative tab and both config files. It also checks that the network channel
 * delivers a packet. A second test matches registered sounds, items and blocks against the bundled
 * sounds.json and en_us.json so that none is left unnamed.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.ScorePopupPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ModLoadTest extends HostTest {

    @Test
    void modLoadsItsRegistriesConfigsAndChannel() {
        assertSame(ModItems.BODY_ARMOR.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("codmod", "body_armor")));
        assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("codmod", "bounty_spawner")));
        assertSame(ModBlocks.SUPPLY_CRATE.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("codmod", "supply_crate")));
        assertNotNull(ModBlockEntities.BOUNTY_SPAWNER_BE.get());
        assertNotNull(ModEntities.THROWING_KNIFE.get());
        // The count covers the whole sound registry, so adding or removing any registered sound
        // changes the expected 22.
        assertEquals(22, ForgeRegistries.SOUND_EVENTS.getValues().size());
        assertNotNull(ModCreativeTabs.COD_TAB.get());
        // Both config files exist right after loading, before any value has been changed.
        assertTrue(Files.exists(ForgeConfigSpec.configDir().resolve("codmod-client.toml")));
        assertTrue(Files.exists(ForgeConfigSpec.configDir().resolve("codmod-server.toml")));
        assertEquals(30.0D, Config.MAX_ARMOR_HEALTH.get());

        ServerPlayer p = join("Loader");
        // The player is not local, so the packet is only recorded in receivedPackets, which is
        // what count reads.
        ModMessages.sendToPlayer(new ScorePopupPacket(150, "НОКАУТ"), p);
        assertEquals(1, count(p, ScorePopupPacket.class));
    }

    @Test
    void soundsAndLangNameEveryRegisteredEntry() throws Exception {
        String sounds = read("assets/codmod/sounds.json");
        for (RegistryObject<?> sound : ModSounds.SOUND_EVENTS.getEntries()) {
            assertTrue(sounds.contains("\"" + sound.getId().m_135815_() + "\""), sound.getId().toString());
        }
        String lang = read("assets/codmod/lang/en_us.json");
        assertTrue(lang.contains("\"itemGroup.codmod\""));
        for (RegistryObject<?> item : ModItems.ITEMS.getEntries()) {
            String path = item.getId().m_135815_();
            // An item path may be named under the block key, which covers items that exist as
            // block items.
            assertTrue(lang.contains("\"item.codmod." + path + "\"") || lang.contains("\"block.codmod." + path + "\""), path);
        }
        for (RegistryObject<?> block : ModBlocks.BLOCKS.getEntries()) {
            assertTrue(lang.contains("\"block.codmod." + block.getId().m_135815_() + "\""));
        }
    }

    private static String read(String resource) throws Exception {
        // Resources come from the classpath, and a missing file fails with its path as the
        // message.
        try (InputStream in = ModLoadTest.class.getClassLoader().getResourceAsStream(resource)) {
            assertNotNull(in, resource);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
