/*
 * Dexter callback for a multi-permission request: when all permissions are granted it calls
 * pickProfilePhoto, and when any is permanently denied it calls showPermissionDialog. The two
 * checks are separate, and a report with some denied but none permanently denied triggers neither.
 */
package com.lantafen.games.tunk;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

final class ProfilePermissionListener implements MultiplePermissionsListener {
	private Profile activity;

	ProfilePermissionListener(Profile p) {
		this.activity = p;
	}

	@Override
	public void onPermissionRationaleShouldBeShown(
			List<PermissionRequest> permissions, PermissionToken token) {
		// Continuing without showing a rationale lets the request go on to the system prompt.
		token.continuePermissionRequest();
	}
	@Override
	public final void onPermissionsChecked(MultiplePermissionsReport report) {
		if (report.areAllPermissionsGranted()) {
			activity.pickProfilePhoto();
		}
		if (report.isAnyPermissionPermanentlyDenied()) {
			activity.showPermissionDialog();
		}

	}
}
