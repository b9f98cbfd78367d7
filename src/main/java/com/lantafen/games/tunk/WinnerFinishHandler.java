/*
 * Finishes the Winner activity on message code 1036. Other codes pass through untouched, and the
 * callback returns false every time.
 */
package com.lantafen.games.tunk;

import android.os.Handler;
import android.os.Message;

final class WinnerFinishHandler implements Handler.Callback {

    private Winner winner;

    WinnerFinishHandler(Winner w) {
        this.winner = w;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 1036) {
            winner.finish();
        }

        return false;
    }
}
