package com.example.codarmormod.client;

import java.util.UUID;

/**
 * Client copy of the two bounty cards: slot 0 is the own hunt, slot 1 the incoming one. Between
 * server updates tick() counts the remaining seconds down from the last value received.
 */
public final class BountyHudState {

    private static final Slot[] SLOTS = {new Slot(), new Slot()};

    private BountyHudState() {}

    private static final class Slot {
        boolean active;
        int role;
        String opponentName = "";
        /**
         * Seconds at the last update, and the game time the countdown started from (-1 until the
         * next tick sees it).
         */
        int secondsAtUpdate;
        long updateGameTime = -1L;
        int remainingSeconds;
        boolean opponentAvailable;
        int distanceBlocks = -1;
    }

    public static void tick(long gameTime) {
        for (Slot slot : SLOTS) {
            if (!slot.active) continue;
            if (slot.updateGameTime < 0L) slot.updateGameTime = gameTime;
            long elapsedSeconds = Math.max(0L, gameTime - slot.updateGameTime) / 20L;
            slot.remainingSeconds = (int) Math.max(0L, slot.secondsAtUpdate - elapsedSeconds);
        }
    }

    /**
     * Without a slot the update goes to slot 0.
     */
    public static void update(boolean active, boolean localPlayerIsHunter, int role, UUID opponentUuid,
                              String opponentName, int reward, int remainingSeconds) {
        update(0, active, localPlayerIsHunter, role, opponentUuid, opponentName, reward, remainingSeconds);
    }

    /**
     * An inactive update clears the slot; a slot outside 0..1 is ignored.
     */
    public static void update(int slot, boolean active, boolean localPlayerIsHunter, int role, UUID opponentUuid,
                              String opponentName, int reward, int remainingSeconds) {
        if (slot < 0 || slot >= SLOTS.length) return;
        if (!active) {
            SLOTS[slot] = new Slot();
            return;
        }
        Slot state = SLOTS[slot];
        state.active = true;
        state.role = role;
        state.opponentName = opponentName == null ? "" : opponentName;
        state.secondsAtUpdate = Math.max(0, remainingSeconds);
        state.remainingSeconds = state.secondsAtUpdate;
        state.updateGameTime = -1L;
    }

    public static void clearAll() {
        for (int i = 0; i < SLOTS.length; i++) {
            SLOTS[i] = new Slot();
        }
    }

    public static void updateDistance(boolean opponentAvailable, int distanceBlocks) {
        updateDistance(0, opponentAvailable, distanceBlocks);
    }

    public static void updateDistance(int slot, boolean opponentAvailable, int distanceBlocks) {
        if (slot < 0 || slot >= SLOTS.length) return;
        SLOTS[slot].opponentAvailable = opponentAvailable;
        SLOTS[slot].distanceBlocks = distanceBlocks;
    }

    public static boolean hasAnyActive() {
        return getActiveCount() > 0;
    }

    public static int getActiveCount() {
        int count = 0;
        for (Slot slot : SLOTS) {
            if (slot.active) count++;
        }
        return count;
    }

    public static boolean isActive(int slot) {
        return slot >= 0 && slot < SLOTS.length && SLOTS[slot].active;
    }

    public static int getRole(int slot) {
        return isActive(slot) ? SLOTS[slot].role : 0;
    }

    public static boolean isOpponentAvailable(int slot) {
        return isActive(slot) && SLOTS[slot].opponentAvailable;
    }

    /**
     * Negative means no signal.
     */
    public static int getDistanceBlocks(int slot) {
        return isActive(slot) ? SLOTS[slot].distanceBlocks : -1;
    }

    public static String getOpponentName(int slot) {
        return isActive(slot) ? SLOTS[slot].opponentName : "";
    }

    public static int getRemainingSeconds(int slot) {
        return isActive(slot) ? SLOTS[slot].remainingSeconds : 0;
    }
}
