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
        event.getDispatcher().register(Commands.m_82127_("codteam")
                .then(Commands.m_82127_("join")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(ctx -> CodTeamManager.join(ctx.getSource().m_81375_(),
                                        EntityArgument.m_91474_(ctx, "player")) ? 1 : 0)))
                .then(Commands.m_82127_("leave")
                        .executes(ctx -> CodTeamManager.leave(ctx.getSource().m_81375_()) ? 1 : 0)));

        event.getDispatcher().register(Commands.m_82127_("codbalance")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> sendBalance(ctx.getSource().m_81375_())));
    }

    // Opens BalanceConfigScreen on the operator's client with the current server values.
    private static int sendBalance(ServerPlayer player) {
        ModMessages.sendToPlayer(new BalanceConfigPacket(
                Config.MAX_ARMOR_HEALTH.get(),
                Config.ARMOR_HP_PER_PLATE.get(),
                Config.MAX_ACTIVE_PERKS.get(),
                Config.PLATE_COOLDOWN_TICKS.get(),
                Config.UAV_SCAN_RANGE.get(),
                Config.STIM_HEAL_PER_TICK.get(),
                Config.QUICK_FIX_DURATION_TICKS.get(),
                Config.QUICK_FIX_PLATE_COOLDOWN_MULTIPLIER.get(),
                Config.QUICK_FIX_HEAL_PER_TICK.get()), player);
        return 1;
    }
}
