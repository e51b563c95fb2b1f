/*
 * Registers the squad and balance commands when Forge fires the command registration event. The
 * two /codteam branches take the executing player, and join also takes the player named by its
 * argument, then hand both to CodTeamManager. /codbalance is limited to permission level 2 and
 * sends the current server balance to the player who ran it.
 */
package com.example.codarmormod;

import com.example.codarmormod.network.BalanceConfigPacket;
import com.example.codarmormod.network.ModMessages;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * /codteam join &lt;player&gt;, /codteam leave and /codbalance (operators, level 2).
 */
@Mod.EventBusSubscriber(modid = "codmod")
public final class ModCommands {

    private ModCommands() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Join and leave turn CodTeamManager's boolean into 1 or 0, so a refused join, such as
        // joining oneself or joining while already in a squad, returns 0 after the manager has
        // told the player why.
        event.getDispatcher().register(Commands.m_82127_("codteam")
                .then(Commands.m_82127_("join")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(ctx -> CodTeamManager.join(ctx.getSource().m_81375_(),
                                        EntityArgument.m_91474_(ctx, "player")) ? 1 : 0)))
                .then(Commands.m_82127_("leave")
                        .executes(ctx -> CodTeamManager.leave(ctx.getSource().m_81375_()) ? 1 : 0)));

        // The requires check hides and blocks the command for sources below level 2.
        event.getDispatcher().register(Commands.m_82127_("codbalance")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> sendBalance(ctx.getSource().m_81375_())));
    }

    // Opens BalanceConfigScreen on the operator's client with the current server values.
    private static int sendBalance(ServerPlayer player) {
        ModMessages.sendToPlayer(BalanceConfigPacket.fromConfig(), player);
        // Always 1, since sending the packet has no failure case here.
        return 1;
    }
}
