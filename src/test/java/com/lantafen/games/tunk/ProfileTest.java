/*
 * Checks Profile opened either from the menu's profile button, through openFromMenu, or from a
 * seat in a two-player game. Menu tests edit the name, pick a stock avatar or a photo, then close
 * the profile and resume the menu to see the change there. askForPhoto goes from the avatar dialog
 * to Dexter's permission activity, whose outcome decides between a pick intent and the
 * app-settings dialog. Results are read from PreferenceManager, the profile's views, the menu's
 * views and the saved snapshot file.
 */
package com.lantafen.games.tunk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import utils.AppConfig;
import utils.PreferenceManager;

/** The profile's jobs: the user's avatar and photo, and another player's profile opened from a game. */
@RunWith(RobolectricTestRunner.class)
// Dexter's classes carry no stack map frames; instrumenting them lets the JVM verify them.
@Config(qualifiers = "w640dp-h360dp-land-mdpi", instrumentedPackages = "com.karumi.dexter")
public class ProfileTest {
    /**
     * The permission that one test grants up front and another has denied for good.
     */
    private static final String PHOTO_PERMISSION = Manifest.permission.READ_MEDIA_IMAGES;

    private ActivityController<Dashboard> menu;

    /** The menu of a returning player (no daily bonus due), its profile button tapped. */
    private Profile openFromMenu() {
        // AsyncTasks run inline on the calling thread, so work started by a click is done before
        // the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppConfig.getInstance().screenWidth = 1280;
        AppConfig.getInstance().screenHeight = 720;
        PreferenceManager.setMusicEnabled(false);
        // Storing today's day of month is what marks the daily bonus as already given.
        PreferenceManager.setBonusDayOfMonth(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        menu = Robolectric.buildActivity(Dashboard.class).setup();
        menu.get().findViewById(R.id.menu_profile).performClick();
        Intent intent = shadowOf(menu.get()).getNextStartedActivity();
        // The intent is taken before pausing, and the pause puts the menu behind the profile as on
        // a device.
        menu.pause();
        return Robolectric.buildActivity(Profile.class, intent).setup().get();
    }

    /** Closes the profile with its back button. */
    private static void close(Profile profile) {
        profile.findViewById(R.id.profile_back).performClick();
        // isFinishing is checked only after PlayingTest.idle(300) has run, so a finish posted by
        // the click can take effect.
        PlayingTest.idle(300);
        assertTrue(profile.isFinishing());
    }

    /** Closes the profile, and the menu is in front again. */
    private void backToMenu(Profile profile) {
        close(profile);
        // Resuming lets the menu re-read the stored name and avatar, which the callers then check.
        menu.resume();
    }

    /** Opens the avatar picker, taps "Photo" and lets Dexter's own activity check the permission. */
    private DexterActivity askForPhoto(Profile profile) {
        profile.findViewById(R.id.profile_change).performClick();
        profile.avatarDialog.findViewById(R.id.profile_photo).performClick();
        // Dexter checks the permission in its own activity, built here from the intent the profile
        // started.
        return Robolectric.buildActivity(DexterActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aChangedNameIsSavedToTheCloudAndShownOnTheMenuAndAnEmptyOneRefused() throws Exception {
        Profile profile = openFromMenu();
        profile.editIcon.performClick();
        // A name of spaces only is refused after confirming: a toast, the stored name stays Guest
        // and the field stays open for editing.
        profile.nameField.setText("   ");
        profile.saveIcon.performClick();
        profile.confirmDialog.findViewById(R.id.dialog_btn1).performClick();
        assertEquals(profile.getString(R.string.profile_empty_name), ShadowToast.getTextOfLatestToast());
        assertEquals("Guest", PreferenceManager.getUserName());
        assertEquals(View.VISIBLE, profile.nameField.getVisibility());

        // "  Bob   Lee " is stored and shown as "Bob Lee", so both ends are trimmed and the inner
        // run of spaces becomes one.
        profile.nameField.setText("  Bob   Lee ");
        profile.nameField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Bob Lee", PreferenceManager.getUserName());
        assertEquals("Bob Lee", profile.nameText.getText().toString());
        assertEquals(View.GONE, profile.nameField.getVisibility());
        // The new name must also reach the cloud snapshot for slot 0, read back here from its
        // local .data file.
        File saved = Dashboard.apiClient.snapshotFile(Dashboard.snapshotId(0), ".data");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("Bob Lee"));

        backToMenu(profile);
        assertEquals("Bob Lee", ((TextView) menu.get().findViewById(R.id.menu_name)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickingAStockAvatarSavesAndShowsIt() throws Exception {
        Profile profile = openFromMenu();
        profile.findViewById(R.id.profile_avatar).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.profile_avatar3).performClick();

        assertEquals(R.drawable.stock_avatar3, PreferenceManager.getProfilePic());
        assertTrue(PreferenceManager.getAvatarPic());
        assertFalse(picker.isShowing());
        // The profile shows the stock avatar by resource id, but the menu's copy is a bitmap, so
        // it is checked by one pixel value instead.
        assertEquals(R.drawable.stock_avatar3, shadowOf(profile.avatarView.getDrawable()).getCreatedFromResId());
        AppStartTest.shot(profile, "profile");

        backToMenu(profile);
        ImageView menuAvatar = (ImageView) menu.get().findViewById(R.id.menu_avatar);
        assertEquals(0xFF81C784, ((BitmapDrawable) menuAvatar.getDrawable()).getBitmap().getPixel(8, 8));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoBecomesTheUsersPicture() throws Exception {
        // Granting before Dexter asks lets the check pass at once, so the profile goes straight on
        // to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSION);
        Profile profile = openFromMenu();
        askForPhoto(profile);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A 400 by 300 image filled with one colour, so any crop or scaling keeps its centre
        // magenta.
        File image = File.createTempFile("picked", ".png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's URI comes back as the pick's result, as a gallery would return it.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        assertTrue(new File(PreferenceManager.getPickPath()).exists());
        // Choosing a photo turns the stock-avatar flag off and stores the picture as Base64 as
        // well as a path.
        assertFalse(PreferenceManager.getAvatarPic());
        assertTrue(PreferenceManager.getUserPictureBase64().length() > 0);
        Bitmap shown = ((BitmapDrawable) profile.avatarView.getDrawable()).getBitmap();
        assertEquals(Color.MAGENTA, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        backToMenu(profile);
        ImageView menuAvatar = (ImageView) menu.get().findViewById(R.id.menu_avatar);
        Bitmap onMenu = ((BitmapDrawable) menuAvatar.getDrawable()).getBitmap();
        assertEquals(Color.MAGENTA, onMenu.getPixel(onMenu.getWidth() / 2, onMenu.getHeight() / 2));
    }

    @Test
    public void aPermissionDeniedForGoodLeadsToTheAppSettings() {
        Profile profile = openFromMenu();
        DexterActivity dexter = askForPhoto(profile);
        // Nothing is granted in this test, so Dexter has to ask for the photo permission.
        assertEquals(PHOTO_PERMISSION, shadowOf(dexter).getLastRequestedPermission().requestedPermissions[0]);
        // Takes the system's request intent out of the queue, so the later read finds the settings
        // intent.
        shadowOf(profile).getNextStartedActivity(); // the system's permission request
        dexter.onRequestPermissionsResult(42, new String[] {PHOTO_PERMISSION},
                new int[] {PackageManager.PERMISSION_DENIED});
        // Dexter's callbacks run on the main looper, so the denial reaches the profile only after
        // it idles.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog settings = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertSame(profile.permissionDialog, settings);
        // The positive button leads out to this app's details screen in system settings.
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isShowing());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(profile).getNextStartedActivity().getAction());
        // No photo path is stored after the denial.
        assertEquals("", PreferenceManager.getPickPath());
    }

    @Test
    public void aComputerPlayersProfileOpensFromASeatTapReadOnlyWithTheNameTheTableShows() {
        // 2 Players, Tables, the first table: the computer, topped up before the deal, pays its boot.
        Playing2 game = Playing2Test.start(Playing2Test.fromTables(500, 0), Playing2Test.DECK);
        TextView seat = (TextView) game.findViewById(R.id.p2_opponent_name);
        seat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Profile profile = Robolectric.buildActivity(Profile.class, shadowOf(game).getNextStartedActivity()).setup().get();

        assertEquals(seat.getText().toString(), profile.nameText.getText().toString());
        assertEquals("Chips: 199,500", ((TextView) profile.findViewById(R.id.profile_chips)).getText().toString());
        // Another player's profile is read-only: no edit icon, and an avatar tap opens no picker.
        assertEquals(View.GONE, profile.editIcon.getVisibility());
        profile.avatarView.performClick();
        assertNull(profile.avatarDialog);

        close(profile);
        // Closing the profile ends only the profile; the game underneath keeps running.
        assertFalse(game.isFinishing());
    }
}
