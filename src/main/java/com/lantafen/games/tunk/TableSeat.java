package com.lantafen.games.tunk;

/**
 * A seat at an offline table: the player's id in the chips ledger, the seat number (0 = the user),
 * the name and picture shown, and the turns it may not knock because another player hit its spread.
 */
final class TableSeat {
    private final String userId;
    private final int seatIndex;
    /** Turns the seat may not knock: set when its spread is hit, cleared once its next turn is over. */
    int knockLock;
    /** Set for the user at a table that allows no knocking. */
    boolean noKnock;
    int avatar;

    private String name;

    TableSeat(String userId, int seatIndex) {
        this.userId = userId;
        this.seatIndex = seatIndex;
    }

    /** A seat that shows its name (the tutorial's computers). */
    TableSeat(String userId, int seatIndex, String name) {
        this(userId, seatIndex);
        this.name = name;
    }

    /** A seat that shows its name and picture (Playing's). */
    TableSeat(String userId, int seatIndex, String name, int avatar) {
        this(userId, seatIndex, name);
        this.avatar = avatar;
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

    /** The knock lock (0 = may knock). */
    int getKnockLock() {
        return noKnock ? 1 : knockLock;
    }
}
