/*
 * Handler callback that finishes the Winner2 activity when message code 1036 arrives. It ignores
 * every other code and returns false.
 */
package com.lantafen.games.tunk;

import android.os.Handler;
import android.os.Message;

final class Winner2FinishHandler implements Handler.Callback {

    private Winner2 winner;

    Winner2FinishHandler(Winner2 w) {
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
