// Stand-in for Minecraft (the client): one local client mirroring a server player; draws the HUD and screens into images.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public int guiWidth = 640;
    public int guiHeight = 360;
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    private MinecraftServer server;
    private UUID playerId;
    private Runnable tickListener;

    public record PlayedSound(SoundEvent sound, double x, double y, double z, float volume, float pitch) {
    }

    /**
     * Created on the first call in this stub; the game's client sets the instance in its own
     * constructor.
     */
    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /**
     * Only stores the screen and initialises it; the game's setScreen also calls removed() on the
     * old screen and, with no world loaded, shows the title screen instead of null.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, guiWidth, guiHeight);
    }

    public void connect(MinecraftServer server, ServerPlayer player) {
        disconnect();
        this.server = server;
        this.playerId = player.m_20148_();
        f_91073_ = new ClientLevel(server);
        f_91074_ = new LocalPlayer(f_91073_, player.m_36316_());
        f_91073_.sync(f_91074_, playerId);
        tickListener = this::tick;
        server.tickListeners.add(tickListener);
    }

    public void disconnect() {
        if (server != null) server.tickListeners.remove(tickListener);
        server = null;
        playerId = null;
        f_91074_ = null;
        f_91073_ = null;
        f_91080_ = null;
    }

    public void closeMenu() {
        ServerPlayer sp = serverPlayer();
        if (sp != null) sp.f_36096_ = null;
        if (f_91074_ != null) f_91074_.f_36096_ = null;
    }

    private void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null) f_91073_.sync(f_91074_, playerId);
        ServerPlayer sp = serverPlayer();
        if (sp != null && sp.f_36096_ != null && f_91074_.f_36096_ != null) sp.f_36096_.copyDataTo(f_91074_.f_36096_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public ServerPlayer serverPlayer() {
        return server == null ? null : server.m_6846_().m_11259_(playerId);
    }

    public boolean isLocal(ServerPlayer player) {
        return server != null && player.m_20148_().equals(playerId);
    }

    public MinecraftServer server() {
        return server;
    }

    public BufferedImage renderHud(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics g = new GuiGraphics(this, image);
        g.m_280509_(0, 0, width, height, 0xFF36506A);
        if (!f_91066_.f_92062_ || f_91080_ != null) {
            ForgeGui gui = new ForgeGui(this);
            for (NamedGuiOverlay o : GuiOverlayManager.getOverlays()) {
                if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(o))) o.overlay().render(gui, g, 0.0F, width, height);
            }
        }
        if (f_91080_ != null) f_91080_.m_88315_(g, -1, -1, 0.0F);
        return image;
    }

    public void saveHud(Path file) {
        try {
            if (file.toAbsolutePath().getParent() != null) Files.createDirectories(file.toAbsolutePath().getParent());
            ImageIO.write(renderHud(guiWidth, guiHeight), "png", file.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
