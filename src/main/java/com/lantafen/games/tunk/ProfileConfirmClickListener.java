/*
 * Confirm button handler that plays the click sound, dismisses the confirm dialog, and only then
 * calls profile.saveProfile.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ProfileConfirmClickListener implements View.OnClickListener {

    private Profile profile;

    ProfileConfirmClickListener(Profile p) {
        this.profile = p;
    }

    @Override
    public final void onClick(View v) {
        SoundEffects.playButtonClick();
        profile.confirmDialog.dismiss();
        profile.saveProfile();
    }
}
