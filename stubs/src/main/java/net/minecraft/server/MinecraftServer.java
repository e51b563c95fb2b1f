// Stand-in for MinecraftServer: levels, players, commands and the host flows tests drive.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Holds two levels, the online players and a command dispatcher filled by a RegisterCommandsEvent
 * posted at construction; login and logout carry player data and inventory through in-memory maps,
 * while respawn and changeDimension both swap in a new ServerPlayer through replace.
 */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<UUID, Integer> ops = new HashMap<>();
    private final Map<UUID, CompoundTag> savedData = new HashMap<>();
    private final Map<UUID, List<ItemStack>> savedInventories = new HashMap<>();
    public final List<Runnable> tickListeners = new ArrayList<>();

    public MinecraftServer() {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public PlayerList m_6846_() { return playerList; }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

    public int getOpLevel(UUID player) { return ops.getOrDefault(player, 0); }

    public void setOp(ServerPlayer player, int level) { ops.put(player.m_20148_(), level); }

    public ServerPlayer login(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, m_129783_(), new GameProfile(id, name));
        // Saved player data is kept only in memory here, not written to player files on disk as
        // Minecraft does.
        CompoundTag saved = savedData.remove(id);
        if (saved != null) player.m_20258_(saved);
        List<ItemStack> inventory = savedInventories.remove(id);
        if (inventory != null) for (int i = 0; i < inventory.size(); i++) player.m_150109_().m_6836_(i, inventory.get(i));
        addPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        savedData.put(player.m_20148_(), player.m_20240_(new CompoundTag()));
        List<ItemStack> inventory = new ArrayList<>();
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) inventory.add(player.m_150109_().m_8020_(i));
        savedInventories.put(player.m_20148_(), inventory);
        removePlayer(player);
    }

    private void addPlayer(ServerPlayer player) { playerList.m_11314_().add(player); player.m_9236_().m_7967_(player); }

    private void removePlayer(ServerPlayer player) { playerList.m_11314_().remove(player); player.m_9236_().entities.remove(player); }

    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer fresh = replace(dead, m_129783_(), true);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh));
        return fresh;
    }

    /**
     * Unlike Minecraft, which moves the same ServerPlayer and posts no Clone event, this swaps in
     * a new player and posts Clone with death false.
     */
    public ServerPlayer changeDimension(ServerPlayer player) {
        ServerLevel target = player.m_9236_() == m_129783_() ? levels.get(Level.f_46429_) : m_129783_();
        return replace(player, target, false);
    }

    private ServerPlayer replace(ServerPlayer old, ServerLevel level, boolean death) {
        ServerPlayer fresh = new ServerPlayer(this, level, old.m_36316_());
        CompoundTag persisted = old.getPersistentData().m_128469_("PlayerPersisted");
        if (!persisted.m_128456_()) fresh.getPersistentData().m_128365_("PlayerPersisted", persisted.m_6426_());
        // On death nothing from the inventory is carried over, with no check of the keepInventory
        // game rule that Minecraft applies.
        if (!death) {
            for (int i = 0; i < old.m_150109_().m_6643_(); i++) fresh.m_150109_().m_6836_(i, old.m_150109_().m_8020_(i));
            fresh.m_21153_(old.m_21223_());
            fresh.m_6034_(old.m_20185_(), old.m_20186_(), old.m_20189_());
            fresh.f_36079_ = old.f_36079_;
        }
        if (old.m_7500_()) fresh.setCreative(true);
        if (old.m_5833_()) fresh.setSpectator(true);
        removePlayer(old);
        old.m_146870_();
        addPlayer(fresh);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, death));
        return fresh;
    }

    public int runCommand(ServerPlayer source, String command) {
        CommandSourceStack stack = new CommandSourceStack(this, source, source == null ? 4 : getOpLevel(source.m_20148_()));
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, stack);
        } catch (CommandSyntaxException e) { stack.m_81352_(Component.m_237113_(e.getMessage())); return 0; }
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : levels.values()) level.setGameTime(level.m_46467_() + 1);
        for (ServerPlayer player : new ArrayList<>(playerList.m_11314_())) {
            if (!playerList.m_11314_().contains(player)) continue;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        for (ServerLevel level : levels.values()) level.tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        for (Runnable r : new ArrayList<>(tickListeners)) r.run();
    }
}
