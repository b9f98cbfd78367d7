/*
 * Receives Dexter permission-request errors for the profile screen and shows a short toast through
 * the application context. The DexterError itself is neither inspected nor shown.
 */
package com.lantafen.games.tunk;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

final class ProfilePermissionErrorListener implements PermissionRequestErrorListener {

    private Profile profile;

    ProfilePermissionErrorListener(Profile p) {
        this.profile = p;
    }

    @Override
    public final void onError(DexterError error) {
        Toast.makeText(profile.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

}
