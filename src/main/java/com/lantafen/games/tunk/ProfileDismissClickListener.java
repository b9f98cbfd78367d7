/*
 * Cancel handler for the profile confirm dialog. It plays the click sound and dismisses the dialog
 * without saving the profile.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ProfileDismissClickListener implements View.OnClickListener {

    private Profile profile;

    ProfileDismissClickListener(Profile p) {
        this.profile = p;
    }

    @Override
    public final void onClick(View v) {
        SoundEffects.playButtonClick();
        profile.confirmDialog.dismiss();
    }
}
