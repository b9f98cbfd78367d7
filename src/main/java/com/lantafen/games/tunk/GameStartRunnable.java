/*
 * Refreshes the board with Playing2.updateBoard, then plays the chaal sound only if the game is
 * still active.
 */
package com.lantafen.games.tunk;

final class GameStartRunnable implements Runnable {
    private Playing2 game;

    GameStartRunnable(Playing2 playing2) {
        game = playing2;
    }

    @Override
    public final void run() {
        Playing2.updateBoard(game);
        if (game.isGameActive()) {
            game.soundEffects.playChaal();
        }
    }
}
