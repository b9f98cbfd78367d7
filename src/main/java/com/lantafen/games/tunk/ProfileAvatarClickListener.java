/*
 * Handles a tap on one of the avatar choices. The tapped view is found by identity in avatarViews.
 * Its index selects the image from profile.avatarResIds and the check mark at the same index, so
 * checkViews must be at least as long as avatarViews.
 */
package com.lantafen.games.tunk;

import android.view.View;
import android.widget.ImageView;

import utils.PreferenceManager;

final class ProfileAvatarClickListener implements View.OnClickListener {

    private Profile profile;
    private ImageView[] avatarViews;
    private ImageView[] checkViews;

    ProfileAvatarClickListener(Profile p, ImageView[] avatars, ImageView[] checks) {
        this.profile = p;
        this.avatarViews = avatars;
        this.checkViews = checks;
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < avatarViews.length; i++) {
            if (v == avatarViews[i]) {
                SoundEffects.playButtonClick();
                profile.avatarView.setImageResource(profile.avatarResIds[i]);
                checkViews[i].setVisibility(View.VISIBLE);
                // Stores the chosen index, clears the pick path, marks the avatar picture as true
                // and stores the resource id. Only then does the avatar dialog close.
                PreferenceManager.setPick(i);
                PreferenceManager.setPickPath("");
                PreferenceManager.setAvatarPic(Boolean.TRUE);
                PreferenceManager.setProfilePic(profile.avatarResIds[i]);
                profile.avatarDialog.dismiss();
            }
        }
    }

}
