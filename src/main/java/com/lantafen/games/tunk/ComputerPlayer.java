package com.lantafen.games.tunk;

/**
 * A computer player at an offline table: its id in the chips ledger (AccountUpdater), its name, and
 * its knock state (0 = it may knock this round).
 */
final class ComputerPlayer {
    private final String userId;
    private final String name;
    private final int state = 0;

    ComputerPlayer(String userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    String getUserId() {
        return userId;
    }

    String getName() {
        return name;
    }

    int getState() {
        return state;
    }
}
