package com.lantafen.games.tunk;

/**
 * A seat at an offline table: the player's id in the chips ledger, the seat number (0 = the user)
 * and the turns it may not knock because another player hit its spread.
 */
final class TableSeat {
    private final String userId;
    private final int seatIndex;
    /** Turns the seat may not knock: set when its spread is hit, cleared once its next turn is over. */
    int knockLock;

    private String name;

    TableSeat(String userId, int seatIndex) {
        this.userId = userId;
        this.seatIndex = seatIndex;
    }

    /** A computer's seat that shows its name (the tutorial's). */
    TableSeat(String userId, int seatIndex, String name) {
        this(userId, seatIndex);
        this.name = name;
    }

    String getName() {
        return name;
    }

    String getUserId() {
        return userId;
    }

    int getSeatIndex() {
        return seatIndex;
    }

    /** The knock lock, as the user's seat is read (0 = may knock). */
    int getStatus() {
        return knockLock;
    }

    /** The knock lock, as the computer's seat is read (0 = may knock). */
    int getValue() {
        return knockLock;
    }

    /** The knock lock, as the tutorial's computer seats are read (0 = may knock). */
    int getState() {
        return knockLock;
    }
}
