/*
 * Builds the mod's single Forge network channel and registers every packet type on it. Each type
 * is registered with a decoder constructor, a toBytes encoder and a handle method. Three helpers
 * then send messages from the server to one player, from the server to all clients, or from a
 * client to the server. register must run before any send call, because the channel field is only
 * set there. Packet ids come from a counter in registration order, so both sides must register the
 * same classes in the same order for the ids to line up.
 */
package com.example.codarmormod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    /**
     * Stays null until register runs; calling a send helper before that throws a
     * NullPointerException.
     */
    private static SimpleChannel INSTANCE;
    /**
     * The next id to hand out; it is never reset, so the ids depend on register being called a
     * single time.
     */
    private static int packetId = 0;

    /**
     * Returns the current value and then increments it, so the first message gets 0 and the second
     * gets 1.
     */
    private static int id() {
        return packetId++;
    }

    /**
     * 26 messages are registered, taking ids 0 to 25; the last one, SelfRevivePacket, gets 25.
     */
    public static void register() {
        // The channel name codmod:messages identifies it on both sides. The protocol version is
        // "1.0", but both accept checks return true for any string, so a peer with another version
        // string is not turned away here.
        INSTANCE = NetworkRegistry.ChannelBuilder
                .named(new ResourceLocation("codmod", "messages"))
                .networkProtocolVersion(() -> "1.0")
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

        // First registration, id 0; each later registration takes the next number. The handle
        // methods shown for the bounty packets queue their own work and mark themselves handled.
        INSTANCE.messageBuilder(DamagePacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(DamagePacket::new)
                .encoder(DamagePacket::toBytes)
                .consumerMainThread(DamagePacket::handle)
                .add();

        INSTANCE.messageBuilder(ArmorHitPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ArmorHitPacket::new)
                .encoder(ArmorHitPacket::toBytes)
                .consumerMainThread(ArmorHitPacket::handle)
                .add();

        INSTANCE.messageBuilder(ScorePopupPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ScorePopupPacket::new)
                .encoder(ScorePopupPacket::toBytes)
                .consumerMainThread(ScorePopupPacket::handle)
                .add();

        INSTANCE.messageBuilder(KillFeedPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(KillFeedPacket::new)
                .encoder(KillFeedPacket::toBytes)
                .consumerMainThread(KillFeedPacket::handle)
                .add();

        INSTANCE.messageBuilder(CombatSoundPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(CombatSoundPacket::new)
                .encoder(CombatSoundPacket::toBytes)
                .consumerMainThread(CombatSoundPacket::handle)
                .add();

        INSTANCE.messageBuilder(ArmorImpactSoundPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ArmorImpactSoundPacket::new)
                .encoder(ArmorImpactSoundPacket::toBytes)
                .consumerMainThread(ArmorImpactSoundPacket::handle)
                .add();

        INSTANCE.messageBuilder(SyncArmorDataPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncArmorDataPacket::new)
                .encoder(SyncArmorDataPacket::toBytes)
                .consumerMainThread(SyncArmorDataPacket::handle)
                .add();

        INSTANCE.messageBuilder(SyncAllArmorPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncAllArmorPacket::new)
                .encoder(SyncAllArmorPacket::toBytes)
                .consumerMainThread(SyncAllArmorPacket::handle)
                .add();

        INSTANCE.messageBuilder(SyncTeamPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncTeamPacket::new)
                .encoder(SyncTeamPacket::toBytes)
                .consumerMainThread(SyncTeamPacket::handle)
                .add();

        INSTANCE.messageBuilder(UavHighlightPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(UavHighlightPacket::new)
                .encoder(UavHighlightPacket::toBytes)
                .consumerMainThread(UavHighlightPacket::handle)
                .add();

        INSTANCE.messageBuilder(AlertnessPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(AlertnessPacket::new)
                .encoder(AlertnessPacket::toBytes)
                .consumerMainThread(AlertnessPacket::handle)
                .add();

        INSTANCE.messageBuilder(BalanceConfigPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(BalanceConfigPacket::new)
                .encoder(BalanceConfigPacket::toBytes)
                .consumerMainThread(BalanceConfigPacket::handle)
                .add();

        // First client-to-server message in the list, id 12; the direction given here marks it as
        // one sent by the client.
        INSTANCE.messageBuilder(UpdateBalanceConfigPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(UpdateBalanceConfigPacket::new)
                .encoder(UpdateBalanceConfigPacket::toBytes)
                .consumerMainThread(UpdateBalanceConfigPacket::handle)
                .add();

        // Настройка спавнера наград: сервер отправляет текущий конфиг в GUI,
        // клиент возвращает измененные значения отдельным пакетом.
        INSTANCE.messageBuilder(OpenBountySpawnerConfigPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(OpenBountySpawnerConfigPacket::new)
                .encoder(OpenBountySpawnerConfigPacket::toBytes)
                .consumerMainThread(OpenBountySpawnerConfigPacket::handle)
                .add();

        // Id 14, registered right after the spawner config screen at id 13.
        INSTANCE.messageBuilder(OpenBountyContractPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(OpenBountyContractPacket::new)
                .encoder(OpenBountyContractPacket::toBytes)
                .consumerMainThread(OpenBountyContractPacket::handle)
                .add();

        // BountyHudPacket is the sixteenth registration and so gets id 15; adding or removing any
        // registration above shifts this id and every later one.
        INSTANCE.messageBuilder(BountyHudPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(BountyHudPacket::new)
                .encoder(BountyHudPacket::toBytes)
                .consumerMainThread(BountyHudPacket::handle)
                .add();

        // Id 16, duel sound cues played on the client.
        INSTANCE.messageBuilder(BountySoundPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(BountySoundPacket::new)
                .encoder(BountySoundPacket::toBytes)
                .consumerMainThread(BountySoundPacket::handle)
                .add();

        // Id 17, per-slot opponent distance.
        INSTANCE.messageBuilder(BountyTrackerPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(BountyTrackerPacket::new)
                .encoder(BountyTrackerPacket::toBytes)
                .consumerMainThread(BountyTrackerPacket::handle)
                .add();

        // Id 18, the client's request to accept a contract, which the server then checks.
        INSTANCE.messageBuilder(AcceptBountyContractPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(AcceptBountyContractPacket::new)
                .encoder(AcceptBountyContractPacket::toBytes)
                .consumerMainThread(AcceptBountyContractPacket::handle)
                .add();

        // Id 19, the edited spawner values coming back from the client.
        INSTANCE.messageBuilder(UpdateBountySpawnerConfigPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(UpdateBountySpawnerConfigPacket::new)
                .encoder(UpdateBountySpawnerConfigPacket::toBytes)
                .consumerMainThread(UpdateBountySpawnerConfigPacket::handle)
                .add();

        // Id 20, sent to the client; the next registration, ReplacePerkPacket, gets id 21 and is
        // sent by the client.
        INSTANCE.messageBuilder(OpenPerkReplacementPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(OpenPerkReplacementPacket::new)
                .encoder(OpenPerkReplacementPacket::toBytes)
                .consumerMainThread(OpenPerkReplacementPacket::handle)
                .add();

        INSTANCE.messageBuilder(ReplacePerkPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ReplacePerkPacket::new)
                .encoder(ReplacePerkPacket::toBytes)
                .consumerMainThread(ReplacePerkPacket::handle)
                .add();

        // Игрок → сервер: использовать броневую пластину.
        INSTANCE.messageBuilder(UsePlatePacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(UsePlatePacket::new)
                .encoder(UsePlatePacket::toBytes)
                .consumerMainThread(UsePlatePacket::handle)
                .add();

        // Id 23, sent by the client.
        INSTANCE.messageBuilder(UpdateCratePacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(UpdateCratePacket::new)
                .encoder(UpdateCratePacket::toBytes)
                .consumerMainThread(UpdateCratePacket::handle)
                .add();

        // Сервер → игрок: синхронизировать состояние нокаута.
        INSTANCE.messageBuilder(KnockoutStatePacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(KnockoutStatePacket::new)
                .encoder(KnockoutStatePacket::toBytes)
                .consumerMainThread(KnockoutStatePacket::handle)
                .add();

        // Игрок → сервер: запрос на самостоятельное возрождение.
        INSTANCE.messageBuilder(SelfRevivePacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(SelfRevivePacket::new)
                .encoder(SelfRevivePacket::toBytes)
                .consumerMainThread(SelfRevivePacket::handle)
                .add();
    }

    /**
     * Sends to the one connected player given, through the PLAYER distributor target.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /**
     * Sends to every connected client.
     */
    public static <MSG> void sendToClients(MSG message) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }

    /**
     * Used on the client side, where it sends to the server that the client is connected to.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
