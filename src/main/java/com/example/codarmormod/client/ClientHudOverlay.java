/*
 * Draws the mod's client HUD whenever the local player wears body armor, as judged by
 * ArmorGameHandler.isWearingBodyArmor. A Forge-bus handler cancels the vanilla armor, health, food
 * and experience overlays for such a player, and also the hotbar when CUSTOM_HOTBAR is on. The
 * HUD_ARMOR_AND_PERKS overlay, registered above the hotbar on the mod bus, then paints the
 * replacements each frame. It ticks BountyHudState and draws damage and alertness indicators, then
 * for an armored player draws the custom hotbar, teammate cards stacked above the player's own
 * card, and the active bounty cards. Config reads and each drawing step sit in their own
 * try/catch, so a failure falls back to defaults or skips only that step.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.ArmorGameHandler;
import com.example.codarmormod.Config;
import com.example.codarmormod.ModItems;
import com.example.codarmormod.PlayerArmorData;
import com.example.codarmormod.network.SyncTeamPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles custom HUD rendering when body armor is equipped.
 * Uses Pre-cancellation for specific overlays to avoid overlapping with our custom HUD.
 */
public class ClientHudOverlay {

        /**
         * Listens on the mod event bus, client side only, so the overlay below is added when the
         * GUI overlay registration event fires.
         */
        @Mod.EventBusSubscriber(modid = "codmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
        public static class ModBusEvents {
                @SubscribeEvent
                public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
                        // Registering above HOTBAR orders this overlay after the vanilla hotbar,
                        // so the custom hotbar and cards are painted over it.
                        event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "cod_armor_hud", HUD_ARMOR_AND_PERKS);
                }
        }

        /**
         * Listens on the game event bus, where a Pre event arrives for each vanilla overlay before
         * it draws.
         */
        @Mod.EventBusSubscriber(modid = "codmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
        public static class ForgeBusEvents {
                @SubscribeEvent
                public static void onRenderGuiOverlayPre(RenderGuiOverlayEvent.Pre event) {
                        Minecraft client = Minecraft.m_91087_();
                        // Returns before anything is cancelled when this player check is true, so
                        // every vanilla overlay stays in place.
                        if (client.f_91074_ != null && client.f_91074_.m_5833_())
                                return;
                        // Only an armored player has vanilla bars hidden; this is the same test
                        // the overlay uses before drawing cards and the hotbar, so bars are never
                        // hidden without a replacement.
                        if (client.f_91074_ == null || !ArmorGameHandler.isWearingBodyArmor(client.f_91074_))
                                return;

                        // An exception while comparing ids is swallowed, which leaves that overlay
                        // uncancelled instead of breaking the render event.
                        try {
                                // Cancel native indicators. Hotbar is optional through CUSTOM_HOTBAR.
                                if (event.getOverlay().id()
                                                .equals(VanillaGuiOverlay.ARMOR_LEVEL.id()) ||
                                                event.getOverlay().id().equals(VanillaGuiOverlay.PLAYER_HEALTH.id()) ||
                                                event.getOverlay().id().equals(VanillaGuiOverlay.FOOD_LEVEL.id()) ||
                                                event.getOverlay().id()
                                                                .equals(VanillaGuiOverlay.EXPERIENCE_BAR.id())
                                                || (isCustomHotbarEnabled()
                                                                && event.getOverlay().id()
                                                                                .equals(VanillaGuiOverlay.HOTBAR.id()))) {
                                        // Cancelling the Pre event stops that vanilla overlay from
                                        // drawing this frame; the hotbar id only matches while
                                        // isCustomHotbarEnabled is true, the same check that gates
                                        // renderCustomHotbar.
                                        event.setCanceled(true);
                                }
                        } catch (Exception ignored) {
                        }
                }
        }

        /**
         * Reads CUSTOM_HOTBAR for both the cancel handler and the overlay, so both agree on
         * whether the vanilla hotbar is replaced.
         */
        private static boolean isCustomHotbarEnabled() {
                try {
                        return Config.CUSTOM_HOTBAR.get();
                } catch (Exception e) {
                        // On any read failure the custom hotbar counts as enabled, so the vanilla
                        // hotbar is cancelled and the custom one is drawn.
                        return true;
                }
        }

        public static final IGuiOverlay HUD_ARMOR_AND_PERKS = (gui, guiGraphics, partialTick, screenWidth,
                        screenHeight) -> {
                try {
                        Minecraft client = Minecraft.m_91087_();
                        // With no local player, or with this options flag set, the overlay does
                        // nothing this frame, not even the bounty tick.
                        if (client.f_91074_ == null || client.f_91066_.f_92062_)
                                return;
                        if (client.f_91074_.m_5833_())
                                return;

                        LocalPlayer self = client.f_91074_;
                        if (self.m_9236_() == null)
                                return;
                        // BountyHudState is advanced with a time value from the level before
                        // anything draws, so bounty state updates even for an unarmored player
                        // whose HUD stops early.
                        BountyHudState.tick(self.m_9236_().m_46467_());

                        try {
                                // Damage and alertness indicators draw whether or not armor is
                                // worn, each in its own try so one failing does not skip the
                                // other.
                                DamageIndicatorHandler.renderIndicators(guiGraphics, screenWidth, screenHeight);
                        } catch (Exception ignored) {
                        }

                        // === ENEMY PROXIMITY ALERTNESS INDICATOR ===
                        try {
                                AlertnessIndicatorHandler.render(guiGraphics, screenWidth, screenHeight);
                        } catch (Exception ignored) {
                        }

                        // Armor is checked once here and the result reused for both the hotbar and
                        // the early return below.
                        boolean hasArmor = ArmorGameHandler.isWearingBodyArmor(self);
                        if (hasArmor && isCustomHotbarEnabled()) {
                                renderCustomHotbar(guiGraphics, client, screenWidth, screenHeight, self);
                        }

                        // Unarmored players stop here with only the indicators drawn; player cards
                        // and bounty cards need armor.
                        if (!hasArmor)
                                return;

                        List<Player> teammates = new ArrayList<>();

                        // Collect visible teammates (if enabled in config)
                        boolean showTeammates = true;
                        try {
                                // SHOW_TEAMMATES keeps its default of true when it cannot be read.
                                showTeammates = Config.SHOW_TEAMMATES.get();
                        } catch (Exception ignored) {
                        }

                        if (showTeammates) {
                                try {
                                        // Keeps every player in the level list other than self
                                        // whose id the synced team data lists and who also wears
                                        // body armor; list order becomes card order from top to
                                        // bottom.
                                        for (Player p : self.m_9236_().m_6907_()) {
                                                if (p != self && SyncTeamPacket.ClientTeamData.isTeamMember(p.m_20148_())
                                                                && ArmorGameHandler.isWearingBodyArmor(p)) {
                                                        teammates.add(p);
                                                }
                                        }
                                } catch (Exception ignored) {
                                }
                        }

                        // Layout with config offsets
                        int cardHeight = 48;
                        // Cards stack with a 5-pixel gap; cardHeight matches the fixed 48 used
                        // inside renderPlayerHudCard.
                        int gapY = 5;
                        int offsetX = 10;
                        int offsetY = 35;

                        try {
                                // Config values replace the defaults 10 and 35; offsetY is
                                // measured up from the bottom edge of the screen.
                                offsetX = Config.HUD_X_OFFSET.get();
                                offsetY = Config.HUD_Y_OFFSET.get();
                        } catch (Exception ignored) {
                        }

                        // The own card sits offsetY pixels above the bottom: screenHeight 240 with
                        // offsetY 35 gives selfY = 240 - 48 - 35 = 157.
                        int selfY = screenHeight - cardHeight - offsetY;
                        // Teammate cards stack upward, 53 pixels each: with two teammates startY =
                        // 157 - 106 = 51, so they draw at 51 and 104, and the second ends 5 pixels
                        // above selfY.
                        int startY = selfY - (teammates.size() * (cardHeight + gapY));

                        // Render teammates
                        for (int i = 0; i < teammates.size(); i++) {
                                try {
                                        // A failure here skips only that teammate's card; isSelf
                                        // false leaves out hunger, the plate counter and perks.
                                        renderPlayerHudCard(guiGraphics, client, teammates.get(i), offsetX,
                                                        startY + i * (cardHeight + gapY), false);
                                } catch (Exception ignored) {
                                }
                        }

                        // Render current player (self) downwards
                        try {
                                // The own card draws last among the player cards, at the bottom of
                                // the stack.
                                renderPlayerHudCard(guiGraphics, client, self, offsetX, selfY, true);
                        } catch (Exception e) {
                                // If the own card throws, a red text line is drawn at its position
                                // so the HUD still shows something there.
                                guiGraphics.m_280056_(client.f_91062_, "COD ARMOR HUD ACTIVE", offsetX, selfY, 0xFFFF0000,
                                                true);
                        }

                        try {
                                // Bounty cards draw after the player cards, so they paint over
                                // them wherever the two regions overlap.
                                renderActiveBounty(guiGraphics, client, screenWidth, screenHeight);
                        } catch (Exception ignored) {
                        }
                } catch (Exception e) {
                        // The outer catch keeps any exception inside the overlay; the stack trace
                        // is printed again on each frame the error persists.
                        e.printStackTrace();
                }
        };

        /**
         * Stacks one card per active bounty slot, anchored to the bottom of the screen like the
         * player cards but with its own offsets and a percentage scale applied through the pose
         * stack.
         */
        private static void renderActiveBounty(GuiGraphics guiGraphics, Minecraft client, int screenWidth,
                        int screenHeight) {
                if (client.f_91074_ == null || !BountyHudState.hasAnyActive())
                        return;

                int cardWidth = 150;
                int cardHeight = 48;
                int gap = 5;
                // count only sizes the whole stack for anchoring; the slot loop below decides
                // which cards actually draw.
                int count = BountyHudState.getActiveCount();
                int offsetX = 10;
                int offsetY = 145;
                float scale = 1.0f;
                try {
                        offsetX = Config.BOUNTY_HUD_X_OFFSET.get();
                        offsetY = Config.BOUNTY_HUD_Y_OFFSET.get();
                        // BOUNTY_HUD_SCALE is a percentage, so 150 becomes 1.5f; if a later read
                        // fails, the values already read are kept and the rest stay at their
                        // defaults.
                        scale = Config.BOUNTY_HUD_SCALE.get() / 100.0f;
                } catch (Exception ignored) {
                }

                // Unscaled stack height: two cards give 2 * 48 + 1 * 5 = 101 pixels.
                int totalHeight = count * cardHeight + (count - 1) * gap;
                float inverseScale = 1.0f / scale;
                // Coordinates are divided by scale because drawing happens after the scale
                // transform: offsetX 10 at scale 1.5 gives baseX = round(6.67) = 7, which lands
                // near 10 pixels on screen.
                int baseX = Math.round(offsetX * inverseScale);
                // The stack's bottom lands offsetY pixels above the screen bottom once scaled:
                // screenHeight 360, offsetY 145 and two cards at scale 1.0 give baseY = 360 - 145
                // - 101 = 114.
                int baseY = Math.round((screenHeight - offsetY - totalHeight * scale) * inverseScale);

                // Pushes the pose stack so the scale below can be undone by the matching pop after
                // the loop.
                guiGraphics.m_280168_().m_85836_();
                // Scales x and y only; z is left at 1.
                guiGraphics.m_280168_().m_85841_(scale, scale, 1.0f);

                int offset = 0;
                // Only slots 0 and 1 are checked; offset counts cards already drawn, so when slot
                // 0 is inactive, slot 1 takes the top position.
                for (int slot = 0; slot < 2; slot++) {
                        if (!BountyHudState.isActive(slot))
                                continue;

                        renderBountyCard(guiGraphics, client, slot, baseX, baseY + offset * (cardHeight + gap),
                                        cardWidth, cardHeight);
                        offset++;
                }

                // Pops the pose pushed above so the scale does not carry into later drawing.
                guiGraphics.m_280168_().m_85849_();
        }

        private static void renderBountyCard(GuiGraphics guiGraphics, Minecraft client, int slot, int x, int y,
                        int cardWidth, int cardHeight) {
                // The role picks the heading: 1 and 2 share one label, 3 and 4 each have their
                // own, and any other value uses the default.
                int role = BountyHudState.getRole(slot);
                String taskLabel = switch (role) {
                        case 1, 2 -> "ЛИКВИДИРУЙТЕ";
                        case 3 -> "НА ВАС ОХОТЯТСЯ";
                        case 4 -> "ЗАЩИТИТЕ";
                        default -> "ОХОТА";
                };

                boolean available = BountyHudState.isOpponentAvailable(slot);
                int distance = BountyHudState.getDistanceBlocks(slot);
                // Without a signal the opponent name gets a prefix and is drawn in red further
                // down.
                String targetLine = available
                                ? BountyHudState.getOpponentName(slot)
                                : "НЕТ СИГНАЛА: " + BountyHudState.getOpponentName(slot);
                int remainingSeconds = BountyHudState.getRemainingSeconds(slot);
                String timeLine = "ВРЕМЯ " + formatBountyTime(remainingSeconds);

                // Background first, then a 2-pixel accent strip at the left edge and a 1-pixel
                // translucent top line painted over it.
                guiGraphics.m_280509_(x, y, x + cardWidth, y + cardHeight, 0xB92A3035);
                guiGraphics.m_280509_(x, y, x + 2, y + cardHeight, 0xFFE0AD26);
                guiGraphics.m_280509_(x, y, x + cardWidth, y + 1, 0x66FFFFFF);

                // The heading is trimmed to the card width minus 12 pixels, leaving 6 pixels of
                // padding on each side.
                guiGraphics.m_280056_(client.f_91062_, fitBountyText(client, taskLabel, cardWidth - 12), x + 6, y + 4,
                                0xFFFFFFFF, true);

                // The time width is measured first so the name can be cut to what is left,
                // cardWidth - timeWidth - 18 and at least 20: timeWidth 50 leaves 82 pixels.
                int timeWidth = client.f_91062_.m_92895_(timeLine);
                guiGraphics.m_280056_(
                                client.f_91062_,
                                fitBountyText(client, targetLine, Math.max(20, cardWidth - timeWidth - 18)),
                                x + 6,
                                y + 16,
                                available ? 0xFFFFCC00 : 0xFFFF5555,
                                true);
                // The time is right-aligned with 6 pixels of padding and turns red from 10 seconds
                // down.
                guiGraphics.m_280056_(client.f_91062_, timeLine, x + cardWidth - timeWidth - 6, y + 16,
                                remainingSeconds <= 10 ? 0xFFFF5555 : 0xFFC7FCEC, true);
                // The bars fill the card width minus 7 pixels on each side, and the danger level
                // sets how many are lit.
                renderRangeBars(guiGraphics, x + 7, y + 32, cardWidth - 14, 10, getBountyDangerLevel(available, distance));
        }

        /**
         * Draws three equal bars; the first activeBars of them share one colour chosen by that
         * count, and the rest stay dark.
         */
        private static void renderRangeBars(GuiGraphics guiGraphics, int x, int y, int width, int height,
                        int activeBars) {
                int gap = 4;
                // From a 150-wide card the bars get width 136, so (136 - 8) / 3 = 42 pixels each;
                // the 2 pixels lost to integer division stay empty at the right.
                int colWidth = (width - gap * 2) / 3;
                // Colour depends on the total lit count, so every lit bar changes colour together;
                // 0 or any value outside 1..3 gives the same dark grey as unlit bars.
                int activeColor = switch (activeBars) {
                        case 3 -> 0xFFFF3030;
                        case 2 -> 0xFFFF861C;
                        case 1 -> 0xFFFFD21F;
                        default -> 0xFF44484B;
                };

                for (int col = 0; col < 3; col++) {
                        int cx = x + col * (colWidth + gap);
                        int color = col < activeBars ? activeColor : 0xFF44484B;
                        // A darker outer fill with the coloured fill inset by 1 pixel gives each
                        // bar a 1-pixel frame.
                        guiGraphics.m_280509_(cx, y, cx + colWidth, y + height, 0xAA17191B);
                        guiGraphics.m_280509_(cx + 1, y + 1, cx + colWidth - 1, y + height - 1, color);
                }
        }

        /**
         * Maps distance to lit bars: no signal or a negative distance gives 0, 60 or more gives 1,
         * 35 to 59 gives 2, and anything closer gives 3, so 40 blocks lights 2.
         */
        private static int getBountyDangerLevel(boolean available, int distance) {
                if (!available || distance < 0)
                        return 0;
                if (distance >= 60)
                        return 1;
                if (distance >= 35)
                        return 2;
                return 3;
        }

        private static String formatBountyTime(int seconds) {
                // Negative seconds clamp to 0 and show 00:00; 125 gives 02:05, and minutes have no
                // cap, so 6000 seconds prints 100:00.
                int minutes = Math.max(0, seconds) / 60;
                int rest = Math.max(0, seconds) % 60;
                return String.format("%02d:%02d", minutes, rest);
        }

        /**
         * Returns the text unchanged when it fits; otherwise it drops characters from the end
         * until the prefix plus an ellipsis fits, measuring with the font at each step.
         */
        private static String fitBountyText(Minecraft client, String text, int maxWidth) {
                if (client.f_91062_.m_92895_(text) <= maxWidth)
                        return text;

                int cut = text.length();
                // Each removed character costs one width measurement; if even a single character
                // plus the ellipsis is too wide, only the ellipsis is returned, and it may still
                // exceed maxWidth.
                while (cut > 0 && client.f_91062_.m_92895_(text.substring(0, cut) + "...") > maxWidth)
                        cut--;
                return cut > 0 ? text.substring(0, cut) + "..." : "...";
        }

        /**
         * Nine 18-pixel slots, 162 pixels in all, centred horizontally 22 pixels above the bottom:
         * a 320-wide screen gives hotbarX = (320 - 162) / 2 = 79.
         */
        private static void renderCustomHotbar(GuiGraphics guiGraphics, Minecraft client, int screenWidth,
                        int screenHeight, LocalPlayer player) {
                int slotSize = 18;
                int hotbarWidth = 9 * slotSize;
                int hotbarX = (screenWidth - hotbarWidth) / 2;
                int hotbarY = screenHeight - 22;

                // Border overlay
                guiGraphics.m_280509_(hotbarX - 2, hotbarY - 2, hotbarX + hotbarWidth + 2, hotbarY + slotSize + 2,
                                0x99000000);
                guiGraphics.m_280509_(hotbarX - 2, hotbarY - 2, hotbarX + hotbarWidth + 2, hotbarY - 3, 0x99AAAAAA);

                // The selected index read from the inventory decides which slot gets the opaque
                // outline.
                int selectedSlot = player.m_150109_().f_35977_;

                for (int i = 0; i < 9; i++) {
                        int x = hotbarX + i * slotSize;
                        int y = hotbarY;

                        // Slot background
                        guiGraphics.m_280509_(x, y, x + slotSize, y + slotSize, 0x33000000);

                        // Draw outline for highlighted slot
                        if (i == selectedSlot) {
                                // The selected slot gets four opaque 1-pixel edges; every other
                                // slot gets the same four edges in translucent white.
                                int highlightColor = 0xFFFFCC00; // Neon yellow / gold
                                guiGraphics.m_280509_(x, y, x + slotSize, y + 1, highlightColor);
                                guiGraphics.m_280509_(x, y + slotSize - 1, x + slotSize, y + slotSize, highlightColor);
                                guiGraphics.m_280509_(x, y, x + 1, y + slotSize, highlightColor);
                                guiGraphics.m_280509_(x + slotSize - 1, y, x + slotSize, y + slotSize, highlightColor);
                        } else {
                                // faint outline
                                guiGraphics.m_280509_(x, y, x + slotSize, y + 1, 0x33FFFFFF);
                                guiGraphics.m_280509_(x, y + slotSize - 1, x + slotSize, y + slotSize, 0x33FFFFFF);
                                guiGraphics.m_280509_(x, y, x + 1, y + slotSize, 0x33FFFFFF);
                                guiGraphics.m_280509_(x + slotSize - 1, y, x + slotSize, y + slotSize, 0x33FFFFFF);
                        }

                        // Slot i of the loop reads inventory index i, so the bar shows indices 0
                        // to 8.
                        ItemStack stack = player.m_150109_().m_8020_(i);
                        // Empty stacks draw nothing; a non-empty one draws its icon 1 pixel inside
                        // the slot, then a second pass with the font at the same spot.
                        if (!stack.m_41619_()) {
                                guiGraphics.m_280480_(stack, x + 1, y + 1);
                                guiGraphics.m_280370_(client.f_91062_, stack, x + 1, y + 1);
                        }
                }
        }

        // Draws one player's card: name, armor plates, health, and for self hunger, plate count and perks
        private static void renderPlayerHudCard(GuiGraphics guiGraphics, Minecraft client, Player target, int x, int y,
                        boolean isSelf) {
                // data may be null; each use has a fallback (3 slots, 10 per slot, 0 armor
                // health), and the own-card extras below need it to be non-null.
                PlayerArmorData data = ArmorGameHandler.getData(target);
                int cardWidth = 150;
                int cardHeight = 48;

                guiGraphics.m_280509_(x, y, x + cardWidth, y + cardHeight, 0x88000000);
                int indicatorColor = isSelf ? 0xFFFFCC00 : 0xFF00CCFF;
                guiGraphics.m_280509_(x, y, x + 2, y + cardHeight, indicatorColor);

                guiGraphics.m_280056_(client.f_91062_, target.m_7755_().getString(), x + 6, y + 4, 0xFFFFFFFF, true);

                // Armor bar
                int barY = y + 15;
                int barWidth = 95;
                // maxSlots falls back to 3 when it is zero or negative, which keeps the slot width
                // division below from dividing by zero.
                int maxSlots = data != null ? data.getMaxSlots() : 3;
                if (maxSlots <= 0)
                        maxSlots = 3;

                float hpPerSlot = data != null ? data.getHpPerSlot() : 10.0f;
                float armorHealth = data != null ? data.getArmorHealth() : 0.0f;

                // Slots share 95 pixels with 2-pixel gaps: 3 slots give (95 - 4) / 3 = 30 pixels
                // each.
                int slotWidth = (barWidth - (2 * (maxSlots - 1))) / maxSlots;

                for (int i = 0; i < maxSlots; i++) {
                        // Armor health fills slots in order: at 10 per slot with 25 armor health,
                        // slots 0 and 1 are full, slot 2 holds 5 (50%), and any later slot is
                        // empty.
                        float slotHealth = Math.max(0, Math.min(hpPerSlot, armorHealth - (i * hpPerSlot)));
                        float percentage = slotHealth / hpPerSlot;

                        int sX = x + 6 + i * (slotWidth + 2);
                        int borderCol = 0x66FFFFFF;
                        // Four 1-pixel border lines frame a 5-pixel-tall interior, which is then
                        // filled dark before any coloured fill.
                        guiGraphics.m_280509_(sX - 1, barY - 1, sX + slotWidth + 1, barY, borderCol);
                        guiGraphics.m_280509_(sX - 1, barY + 5, sX + slotWidth + 1, barY + 6, borderCol);
                        guiGraphics.m_280509_(sX - 1, barY, sX, barY + 5, borderCol);
                        guiGraphics.m_280509_(sX + slotWidth, barY, sX + slotWidth + 1, barY + 5, borderCol);
                        guiGraphics.m_280509_(sX, barY, sX + slotWidth, barY + 5, 0x77000000);

                        if (percentage > 0) {
                                // Tempered armor switches the fill colour of every slot.
                                int fillColor = (data != null && data.isTempered()) ? 0xFFFF9900 : 0xFF00CCFF;
                                guiGraphics.m_280509_(sX, barY, sX + (int) (slotWidth * percentage), barY + 5, fillColor);
                        }
                }

                // Row 1: Health Bar
                int healthBarY = y + 25;
                // The health fraction is clamped to 0..1 before it is scaled to the 95-pixel bar.
                float hpPct = Math.max(0, Math.min(1, target.m_21223_() / target.m_21233_()));
                guiGraphics.m_280509_(x + 6, healthBarY, x + 6 + barWidth, healthBarY + 2, 0x77000000);
                guiGraphics.m_280509_(x + 6, healthBarY, x + 6 + (int) (barWidth * hpPct), healthBarY + 2, 0xFF00FF00);

                // Row 2: Hunger Bar (Only for self)
                boolean showHunger = true;
                try {
                        // SHOW_HUNGER keeps its default of true when it cannot be read.
                        showHunger = Config.SHOW_HUNGER.get();
                } catch (Exception ignored) {
                }

                if (isSelf && showHunger) {
                        int hungerBarY = y + 29;
                        // The food value is taken over 20 and clamped, so 15 fills 75%, or 71 of
                        // 95 pixels.
                        float nutPct = Math.max(0, Math.min(1, target.m_36324_().m_38702_() / 20f));
                        guiGraphics.m_280509_(x + 6, hungerBarY, x + 6 + barWidth, hungerBarY + 2, 0x77000000);
                        guiGraphics.m_280509_(x + 6, hungerBarY, x + 6 + (int) (barWidth * nutPct), hungerBarY + 2, 0xFFFF9900);
                }

                // Armor plate count indicator (right of the bars)
                if (isSelf && data != null) {
                        // The plate counter sits 6 pixels past the right end of the 95-pixel bars,
                        // at the height of the armor bar.
                        int plateBoxX = x + 6 + barWidth + 6; // 6px padding from bar end
                        int plateBoxY = y + 14; // Align with armor bar

                        // Background box
                        guiGraphics.m_280509_(plateBoxX - 1, plateBoxY - 1, plateBoxX + 17, plateBoxY + 17, 0xFFFFFFFF);
                        // A white fill 1 pixel larger on each side, covered by a dark 16x16 fill,
                        // leaves a 1-pixel white frame around the icon.
                        guiGraphics.m_280509_(plateBoxX, plateBoxY, plateBoxX + 16, plateBoxY + 16, 0x88000000);

                        // Plate icon
                        try {
                                // The icon is built from ARMOR_PLATE on every frame; if that
                                // fails, the box stays empty but the count is still drawn.
                                guiGraphics.m_280480_(new ItemStack(ModItems.ARMOR_PLATE.get()), plateBoxX, plateBoxY);
                        } catch (Exception ignored) {
                        }

                        int count = 0;
                        try {
                                // Sums the stack sizes of every ARMOR_PLATE stack in this
                                // inventory list of the local player; only the own card reaches
                                // this code, so it is the same player as target.
                                for (ItemStack is : client.f_91074_.m_150109_().f_35974_) {
                                        if (!is.m_41619_() && is.m_41720_() == ModItems.ARMOR_PLATE.get()) {
                                                count += is.m_41613_();
                                        }
                                }
                        } catch (Exception ignored) {
                        }
                        guiGraphics.m_280056_(client.f_91062_, String.valueOf(count), plateBoxX + 20, plateBoxY + 4,
                                        0xFF00CCFF, true);

                        // Perks row
                        int perkBoxY = y + 34;
                        // A specialist shows one centred label over the bar area in place of the
                        // perk row.
                        if (data.isSpecialist()) {
                                String name = "SPECIALIST";
                                int nameW = client.f_91062_.m_92895_(name);
                                // Centring within the 95-pixel bar area: a name 61 pixels wide
                                // gives startX = x + 6 + 17.
                                int startX = x + 6 + (barWidth - nameW) / 2;

                                guiGraphics.m_280509_(startX - 4, perkBoxY, startX + nameW + 4, perkBoxY + 12, 0x88000000);
                                guiGraphics.m_280509_(startX - 4, perkBoxY, startX + nameW + 4, perkBoxY + 1, 0xFFFF9900);
                                guiGraphics.m_280056_(client.f_91062_, name, startX, perkBoxY + 2, 0xFFFF9900, true);
                        } else {
                                // Perks are drawn left to right, 28 pixels apart (26-pixel box
                                // plus 2-pixel gap), in the set's iteration order; the row never
                                // wraps, so each extra perk adds 28 pixels to the right.
                                Set<String> perks = data.getActivePerks();
                                int offset = 0;
                                int startX = x + 6;

                                for (String p : perks) {
                                        // An unknown perk id still gets a box, with an empty label
                                        // and the default white.
                                        String shortName = getPerkShort(p);
                                        int color = getPerkColor(p);
                                        drawVisiblePerk(guiGraphics, client, startX + (offset * 28), perkBoxY, shortName,
                                                        color);
                                        offset++;
                                }
                        }
                }
        }

        // Boxed perk marker with centered short label
        private static void drawVisiblePerk(GuiGraphics guiGraphics, Minecraft client, int x, int y, String name,
                        int color) {
                // Background box
                guiGraphics.m_280509_(x, y, x + 26, y + 12, 0x88000000);
                // A translucent grey 1-pixel line across the top of the 26x12 box.
                guiGraphics.m_280509_(x, y, x + 26, y + 1, 0x99AAAAAA); // Top border

                // Centered text
                int nameW = client.f_91062_.m_92895_(name);
                // Centred around x + 13; nameW / 2 uses integer division, so a name with an odd
                // width sits half a pixel to the left.
                guiGraphics.m_280056_(client.f_91062_, name, x + (13 - nameW / 2), y + 2, color, true);
        }

        /**
         * Maps perk ids to short labels; any id not listed gives an empty string.
         */
        private static String getPerkShort(String perk) {
                return switch (perk) {
                        case "tempered" -> "TEMP";
                        case "sprinter" -> "SPR";
                        case "medic" -> "MED";
                        case "climber" -> "CLM";
                        case "ghost" -> "GST";
                        case "scout" -> "SCT";
                        case "grenadier" -> "GRN";
                        case "quick_fix" -> "QFX";
                        case "alertness" -> "ALT";
                        case "cold_blooded" -> "CB";
                        default -> "";
                };
        }

        /**
         * ARGB colour for each perk id, all fully opaque; any id not listed gets white.
         */
        private static int getPerkColor(String perk) {
                return switch (perk) {
                        case "tempered" -> 0xFFFFFF00;
                        case "sprinter" -> 0xFFFF5555;
                        case "medic" -> 0xFF009900;
                        case "climber" -> 0xFF5555FF;
                        case "ghost" -> 0xFFFFFFFF;
                        case "scout" -> 0xFF9900FF;
                        case "grenadier" -> 0xFFC7FCEC;
                        case "quick_fix" -> 0xFFCC3333;
                        case "alertness" -> 0xFFFFE5B4;
                        case "cold_blooded" -> 0xFFBDEBFF;
                        default -> 0xFFFFFFFF;
                };
        }
}
