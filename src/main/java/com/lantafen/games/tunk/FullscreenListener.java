/*
 * Restores the stored view's system UI flags whenever the fullscreen flag drops out, for example
 * after the system bars are revealed.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class FullscreenListener implements View.OnSystemUiVisibilityChangeListener {
    private BaseActivity activity;
    private View view;

    FullscreenListener(BaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Reacts only when SYSTEM_UI_FLAG_FULLSCREEN is absent from the new visibility, and then
        // writes the fixed flag value back on the stored view.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
  				view.setSystemUiVisibility(0x1706);
    }
}
