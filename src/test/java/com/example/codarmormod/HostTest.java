/*
 * Every test class extends this to get a new server with the mod loaded before each test. After
 * each test, squads are left and players logged out so the static CodTeamManager state does not
 * leak into the next one. Helpers create uniquely named players, optionally tied to the local
 * client, advance ticks, put items in hand, and read back received packets and chat. They also
 * reach into private packet fields by reflection.
 */
package com.example.codarmormod;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Boots the stand-in host with the mod loaded; every test gets a fresh server and fresh player names. */
abstract class HostTest {
    /**
     * Static across the whole run, so names stay unique even though each test has its own server:
     * the first join of "Hunter" becomes "Hunter1".
     */
    private static int serial;
    protected final Minecraft mc = Minecraft.m_91087_();
    protected MinecraftServer server;

    @BeforeEach
    void boot() {
        ModLoader.load("com.example.codarmormod");
        server = new MinecraftServer();
    }

    @AfterEach
    void shutdown() {
        // Iterates over a copy because logout removes players from the list returned by
        // m_11314_().
        for (ServerPlayer p : new ArrayList<>(server.m_6846_().m_11314_())) {
            // Leaving the squad before logout clears team state held outside the server instance.
            if (CodTeamManager.getTeamLeader(p.m_20148_()) != null) CodTeamManager.leave(p);
            server.logout(p);
        }
        mc.disconnect();
    }

    protected ServerPlayer join(String name) {
        return server.login(name + ++serial);
    }

    /** A player on the local client: packets to them reach the client's handlers. */
    protected ServerPlayer joinLocal(String name) {
        ServerPlayer p = join(name);
        // Only a connected player's packets reach client handlers, so screens, keys and HUD state
        // work only for players joined this way.
        mc.connect(server, p);
        return p;
    }

    protected void tick(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    protected static ItemStack hold(ServerPlayer p, RegistryObject<? extends ItemLike> item, int count) {
        return hold(p, item.get(), count);
    }

    /**
     * Replaces whatever was in the main hand; the returned stack lets callers inspect count
     * changes later.
     */
    protected static ItemStack hold(ServerPlayer p, ItemLike item, int count) {
        ItemStack stack = new ItemStack(item, count);
        p.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    protected static void wearArmor(ServerPlayer p) {
        p.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.BODY_ARMOR.get()));
    }

    protected static PlayerArmorData data(ServerPlayer p) {
        return ArmorGameHandler.getData(p);
    }

    protected static long count(ServerPlayer p, Class<?> packetType) {
        return p.receivedPackets.stream().filter(packetType::isInstance).count();
    }

    /** The last packet of this type sent to a player who is not on the local client (decoded from its bytes). */
    protected static <T> T last(ServerPlayer p, Class<T> packetType) {
        // Returns null when no packet of that type arrived, so passing the result to field would
        // fail rather than assert.
        List<Object> got = p.receivedPackets.stream().filter(packetType::isInstance).toList();
        return got.isEmpty() ? null : packetType.cast(got.get(got.size() - 1));
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static String chat(ServerPlayer p) {
        // All messages are joined with newlines so a contains check searches the whole chat
        // history.
        return p.messages.stream().map(c -> c.getString()).collect(Collectors.joining("\n"));
    }

    protected void hit(ServerPlayer victim, ServerPlayer attacker, float amount) {
        // The damage source is built from the attacker, which is what lets kill credit, score and
        // squad rules see who hit.
        victim.m_6469_(victim.m_269291_().m_269075_(attacker), amount);
    }
}
