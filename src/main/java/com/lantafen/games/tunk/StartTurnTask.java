package com.lantafen.games.tunk;

final class StartTurnTask implements Runnable {
    private Playing2 game;

    StartTurnTask(Playing2 game) {
        this.game = game;
    }

    @Override
    public void run() {
        // A finished round ends the turn automatically. Otherwise queued spreads continue from
        // nextSeat.
        if (game.isRoundFinished()) {
            game.autoPlaying = true;
            game.endTurn(false, false);
        } else {
            if (game.deck.size() > 0) {
                Playing2.startTurn(game, game.nextSeat);
            }
        }
    }
  }
