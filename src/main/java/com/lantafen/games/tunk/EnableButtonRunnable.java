package com.lantafen.games.tunk;

final class EnableButtonRunnable implements Runnable {
    private Playingtwo game;

    EnableButtonRunnable(Playingtwo playing2) {
        game = playing2;
    }

    @Override
    public final void run() {
        // Enables knock with the green background without checking userSeat, unlike the reset
        // tasks.
        game.knockButton.setEnabled(true);
        game.knockButton.setBackgroundResource(R.drawable.btnknockgreen);
    }
}
