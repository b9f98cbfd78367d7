/*
 * On message code 1036, finishes Winnertwo and then overrides the pending transition, so the exit
 * uses the activity_gone animation. The override must follow finish. The callback always returns
 * false.
 */
package com.lantafen.games.tunk;

import android.os.Handler;
import android.os.Message;

final class WinnertwoFinishHandler implements Handler.Callback {

    private Winnertwo winnertwo;

    WinnertwoFinishHandler(Winnertwo w) {
        this.winnertwo = w;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 1036) {
            winnertwo.finish();
            winnertwo.overridePendingTransition(R.anim.none, R.anim.activity_gone);
        }
        return false;
    }
}
