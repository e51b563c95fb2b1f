// Stand-in for CommandSourceStack: who runs a command (a player, or the console when null).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer m_81377_() { return server; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException(Component.m_237115_("permissions.requires.player"));
        return player;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /**
     * Ignores allowLogging and reaches only the player, unlike Minecraft, which may also inform
     * operators and the console.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) { m_81352_(message.get()); }

    public void m_81352_(Component message) { if (player != null) player.m_213846_(message); }
}
