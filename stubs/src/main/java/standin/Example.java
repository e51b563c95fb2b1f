// Stand-in example: boots the host stand-in, loads the mod, joins a player on the local client, runs ticks and saves the HUD.
package standin;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {
    public static void main(String[] args) {
        ModLoader.load("com.example.codarmormod");
        System.out.println("Loaded the mod: " + ForgeRegistries.ITEMS.getValues().size() + " items, "
                + ForgeRegistries.BLOCKS.getValues().size() + " blocks, " + ForgeRegistries.SOUND_EVENTS.getValues().size()
                + " sounds, " + GuiOverlayManager.getOverlays().size() + " HUD overlays");

        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.login("Steve");
        Minecraft client = Minecraft.m_91087_();
        client.connect(server, player);
        System.out.println("Player " + player.m_36316_().getName() + " joined the server and the local client");

        int ticks = 40;
        for (int i = 0; i < ticks; i++) server.tick();
        System.out.println("Ran " + ticks + " ticks; game time " + server.m_129783_().m_46467_());

        Path hud = Path.of("target", "hud.png");
        client.saveHud(hud);
        System.out.println("Saved the HUD (" + client.guiWidth + "x" + client.guiHeight + ") as " + hud);
    }
}
