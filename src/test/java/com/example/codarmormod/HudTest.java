/*
 * Checks the HUD by rendering it into a 640 by 360 image. It then either compares exact ARGB
 * pixels at fixed points or compares regions between a frame with fresh events and one 200 ticks
 * later. The last test opens the config screen registered with ModLoadingContext and checks that
 * its buttons change Config values and write the client file.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.nio.file.Files;

import com.example.codarmormod.client.ModConfigScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.jupiter.api.Test;

class HudTest extends HostTest {

    private BufferedImage hud() {
        return mc.renderHud(640, 360);
    }

    /**
     * Scans the half-open rectangle x0..x1, y0..y1 and stops at the first differing pixel.
     */
    private static boolean differs(BufferedImage a, BufferedImage b, int x0, int y0, int x1, int y1) {
        for (int x = x0; x < x1; x++) for (int y = y0; y < y1; y++) if (a.getRGB(x, y) != b.getRGB(x, y)) return true;
        return false;
    }

    @Test
    void hudShowsOwnAndTeammateCardsCustomHotbarAndBountyCard() {
        ServerPlayer self = joinLocal("Hud");
        ServerPlayer mate = join("HudMate");
        ServerPlayer target = join("HudTarget");
        wearArmor(self);
        wearArmor(mate);
        server.runCommand(mate, "codteam join " + self.m_36316_().getName());
        BountyContractManager.startContract(self, target, 100);
        // Twenty ticks let armor, team and bounty state reach the client before the frame is
        // drawn.
        tick(20);
        BufferedImage img = hud();
        // getRGB returns ARGB, so each expected colour includes the opaque FF alpha.
        assertEquals(0xFFFFCC00, img.getRGB(10, 280), "own card");
        assertEquals(0xFF00CCFF, img.getRGB(10, 230), "teammate card");
        assertEquals(0xFFFFCC00, img.getRGB(239, 338), "custom hotbar, selected slot");
        assertEquals(0xFFE0AD26, img.getRGB(10, 170), "bounty card");
    }

    @Test
    void hitKillAndUavIndicatorsShowThenGo() throws Exception {
        ServerPlayer self = joinLocal("Marks");
        ServerPlayer enemy = join("Marked");
        enemy.m_6034_(0.5D, 0.0D, 8.5D);
        self.m_146922_(180.0F);
        tick(1);
        // One hit on self and two on the enemy produce the damage indicator, hit marker, score
        // popup and kill-feed entry compared below. The UAV item then adds the radar.
        hit(self, enemy, 2.0F);
        hit(enemy, self, 40.0F);
        hit(enemy, self, 45.0F);
        hold(self, ModItems.UAV_ITEM, 1);
        self.useItem(InteractionHand.MAIN_HAND);
        tick(1);
        BufferedImage shown = hud();
        // After 200 ticks every one of those indicators must have expired.
        tick(200);
        BufferedImage gone = hud();
        assertTrue(differs(shown, gone, 270, 130, 370, 230), "damage indicator and hit marker at the crosshair");
        assertTrue(differs(shown, gone, 220, 190, 420, 260), "score popup");
        assertTrue(differs(shown, gone, 440, 0, 640, 60), "kill feed");
        assertTrue(differs(shown, gone, 0, 0, 90, 90), "UAV radar");
        // The faded frame must match a fresh render everywhere, so nothing is still animating.
        assertFalse(differs(gone, hud(), 0, 0, 640, 360));
    }

    @Test
    void hudSettingsScreenIsTheModsConfigScreenAndSaves() throws Exception {
        Screen screen = ModLoadingContext.get().getExtension(ConfigScreenHandler.ConfigScreenFactory.class)
                .screenFunction().apply(mc, null);
        mc.m_91152_(assertInstanceOf(ModConfigScreen.class, screen));
        int x = Config.HUD_X_OFFSET.get();
        // One press moves the offset by 5 and writes the client file immediately, not only at
        // shutdown.
        screen.clickButton("HUD X +");
        assertEquals(x + 5, Config.HUD_X_OFFSET.get());
        assertTrue(Files.readString(ForgeConfigSpec.configDir().resolve("codmod-client.toml")).contains("hudXOffset = " + (x + 5)));
        screen.clickButton("HUD X -");
        // The toggle's label shows the current state, so the second click has to use the other
        // label.
        screen.clickButton("Голод: ВКЛ");
        assertFalse(Config.SHOW_HUNGER.get());
        screen.clickButton("Голод: ВЫКЛ");
        assertTrue(Config.SHOW_HUNGER.get());
        assertEquals(x, Config.HUD_X_OFFSET.get());
    }
}
