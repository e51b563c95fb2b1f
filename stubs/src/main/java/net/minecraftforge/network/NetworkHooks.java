// Stand-in for Forge NetworkHooks: opens a menu on the server and, for the local client's player, its screen on the client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.extensions.IForgeMenuType;

public class NetworkHooks {
    private static int containerCounter;

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buf -> buf.m_130064_(pos));
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        int id = containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        // Unlike Forge, the previous menu is not closed and no container-open event is posted.
        player.f_36096_ = menu;
        Minecraft mc = Minecraft.m_91087_();
        // Remote players get no open-screen message, unlike Forge.
        if (!mc.isLocal(player)) return;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(buf);
        AbstractContainerMenu clientMenu = IForgeMenuType.create(menu.m_6772_(), id, mc.f_91074_.m_150109_(), buf);
        Screen screen = MenuScreens.newScreen(menu.m_6772_(), clientMenu, mc.f_91074_.m_150109_(), provider.m_5446_());
        if (screen == null) return;
        menu.copyDataTo(clientMenu);
        mc.f_91074_.f_36096_ = clientMenu;
        mc.m_91152_(screen);
    }
}
