/*
 * Shows a profile screen in one of two modes, chosen from the launching intent. In the user's own
 * mode, the name can be edited by swapping the text for a field and confirming in a dialog, and
 * the picture can be changed from a dialog of stock avatars or from a photo. A photo needs a
 * permission check first, then the system picker; the result is cropped and stored through
 * PreferenceManager. In another player's mode, the views are filled from the local ledger record
 * or from the server's profile text. The fields are package-private and shared with separate
 * listener classes that call back into this activity.
 */
package com.lantafen.games.tunk;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.karumi.dexter.Dexter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;

import utils.AccountUpdater;
import utils.AppConfig;
import utils.IntentKeys;
import utils.JsonKeys;
import utils.PreferenceManager;

/** The user's profile, and another player's when a game opens it. */
public class Profile extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the picker; onActivityResult ignores any result that comes back with
     * another code.
     */
    private static final int PICK_PHOTO = 1;

    /** The stock avatars, in the order of the picker's views. */
    int[] avatarResIds = {R.drawable.stock_avatar1, R.drawable.stock_avatar2, R.drawable.stock_avatar3,
            R.drawable.stock_avatar4, R.drawable.stock_avatar5, R.drawable.stock_avatar6};
    /**
     * The field and the plain text share one place: the edit branch hides nameText and shows
     * nameField, and swaps saveIcon in for editIcon the same way.
     */
    EditText nameField;
    TextView nameText;
    View editIcon, saveIcon;
    AvatarView avatarView;
    /**
     * avatarDialog is rebuilt on each showAvatarDialog call, and onClick dismisses it for
     * profile_photo and profile_avatars_close; those ids are looked up only in that dialog, so it
     * is already set whenever those clicks arrive.
     */
    Dialog avatarDialog, confirmDialog, permissionDialog;
    private TextView idText, chipsText;
    private View changeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        // Created here, before the first onClick plays a button sound.
        SoundEffects.getInstance(getApplicationContext());
        nameField = findViewById(R.id.profile_name_field);
        nameText = findViewById(R.id.profile_name_text);
        editIcon = findViewById(R.id.profile_edit);
        saveIcon = findViewById(R.id.profile_save);
        avatarView = findViewById(R.id.profile_avatar);
        idText = findViewById(R.id.profile_id);
        chipsText = findViewById(R.id.profile_chips);
        changeButton = findViewById(R.id.profile_change);
        ((TextView) findViewById(R.id.profile_title)).setTypeface(AppConfig.typeface);
        nameText.setTypeface(AppConfig.typeface);
        findViewById(R.id.profile_back).setOnClickListener(this);

        // The menu opens the user's own profile; a game sends FromDashboard false and the player.
        if (getIntent().getBooleanExtra("FromDashboard", true)) {
            showUser();
        } else {
            showPlayer(getIntent().getStringExtra(IntentKeys.PROFILE_USER_ID));
        }
    }

    /** The user's own profile: the name and the picture can be changed. */
    private void showUser() {
        nameText.setText(PreferenceManager.getUserName());
        idText.setText(getString(R.string.profile_id, PreferenceManager.getPlayerId()));
        chipsText.setText(getString(R.string.profile_chips, AppConfig.getInstance().formatChips(PreferenceManager.getChips())));
        avatarView.loadAvatar(PreferenceManager.getUserName());
        // Listeners are attached only in this mode, so in another player's view the name field and
        // the avatar take no clicks.
        nameField.addTextChangedListener(new NameFieldTextWatcher(this));
        nameField.setOnClickListener(new NameFieldClickListener(this));
        nameField.setOnEditorActionListener(new NameEditorActionListener(this));
        avatarView.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        saveIcon.setOnClickListener(this);
    }

    /**
     * Another player's profile, read only. The tables against the computer send the player's id
     * (its name and chips are in the local ledger); the online table sends the server's profile text.
     */
    private void showPlayer(String user) {
        editIcon.setVisibility(View.GONE);
        changeButton.setVisibility(View.GONE);
        // getUser receives whatever text came in; when that text parses as the server's profile,
        // every value from the record is replaced below, and in the ledger case picture stays
        // empty.
        Map<String, String> record = new AccountUpdater(this).getUser(user);
        String name = record.get("name");
        String chips = record.get("chips");
        String picture = "";
        try {
            JSONObject data = new JSONObject(user).getJSONObject(JsonKeys.DATA);
            user = data.getString(JsonKeys.USER_ID);
            name = data.getString(JsonKeys.USER_NAME);
            chips = data.getString(JsonKeys.AMOUNT);
            picture = data.optString(JsonKeys.PROFILE_IMAGE);
        } catch (JSONException e) {
            // A plain id, not the server's profile text.
        }
        nameText.setText(name);
        idText.setText(getString(R.string.profile_id, user));
        // chips must hold a whole number by now, because Long.parseLong rejects anything else,
        // null included.
        chipsText.setText(getString(R.string.profile_chips, AppConfig.getInstance().formatChips(Long.parseLong(chips))));
        // A non-empty picture is base64 image bytes decoded straight into the avatar; an empty one
        // falls back to the bundled image.
        if (picture.length() > 0) {
            byte[] bytes = Base64.decode(picture, Base64.DEFAULT);
            avatarView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } else {
            avatarView.setImageResource(R.drawable.menew);
        }
    }

    @Override
    public void onClick(View v) {
        SoundEffects.playButtonClick();
        // Each branch matches one view id; any other view, which here means avatarView or
        // changeButton, opens the avatar dialog.
        int id = v.getId();
        if (id == R.id.profile_back) {
            // Closes once the click animation has played.
            v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click));
            new Handler().postDelayed(new ProfileFinishTask(this), 200);
        } else if (id == R.id.profile_edit) {
            // Edit mode: the field and its save button stand where the name and edit button were.
            nameField.setText(PreferenceManager.getUserName());
            // The field restarts from the stored name, not from what was typed before, so an
            // earlier unsaved edit is dropped.
            nameText.setVisibility(View.GONE);
            editIcon.setVisibility(View.GONE);
            nameField.setVisibility(View.VISIBLE);
            saveIcon.setVisibility(View.VISIBLE);
            nameField.requestFocus();
        } else if (id == R.id.profile_save) {
            // Nothing is saved yet; the choice is left to the dialog's buttons.
            showConfirmDialog();
        } else if (id == R.id.profile_photo) {
            avatarDialog.dismiss();
            // The read permission depends on the API level, READ_MEDIA_IMAGES from 33 up and
            // READ_EXTERNAL_STORAGE below; Dexter reports the outcome to ProfilePermissionListener
            // and errors to ProfilePermissionErrorListener.
            Dexter.withActivity(this)
                    .withPermissions(Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                            : Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new ProfilePermissionListener(this))
                    .withErrorListener(new ProfilePermissionErrorListener(this))
                    .check();
        } else if (id == R.id.profile_avatars_close) {
            avatarDialog.dismiss();
        } else {
            showAvatarDialog();
        }
    }

    /** Asks before the edited name is saved. */
    private void showConfirmDialog() {
        // A new dialog is built on each save click, from the shared alert layout with its title,
        // message and first button text replaced.
        confirmDialog = new Dialog(this, R.style.Theme_Transparent);
        confirmDialog.setContentView(R.layout.alert);
        ((TextView) confirmDialog.findViewById(R.id.dialog_title)).setText(R.string.profile_save_title);
        ((TextView) confirmDialog.findViewById(R.id.dialog_message)).setText(R.string.profile_save_message);
        ((TextView) confirmDialog.findViewById(R.id.dialog_btn1)).setText(R.string.profile_yes);
        confirmDialog.findViewById(R.id.dialog_btn1).setOnClickListener(new ProfileConfirmClickListener(this));
        confirmDialog.findViewById(R.id.dialog_btn2).setOnClickListener(new ProfileDismissClickListener(this));
        confirmDialog.findViewById(R.id.btn_close).setOnClickListener(new ProfileDismissListener(this));
        AppConfig.showDialog(confirmDialog, this);
    }

    /** Saves the edited name as the keyboard's Done key does. */
    void saveProfile() {
        // The null event and IME_ACTION_DONE make this call look like the keyboard's Done key, so
        // both ways of saving run the same code.
        new NameEditorActionListener(this).onEditorAction(nameField, EditorInfo.IME_ACTION_DONE, null);
    }

    /** The stock avatars, the one in use ticked, and the way to a photo. */
    private void showAvatarDialog() {
        avatarDialog = new Dialog(this, R.style.Theme_Transparent);
        avatarDialog.setContentView(R.layout.profile_avatars);
        ViewGroup row = avatarDialog.findViewById(R.id.profile_avatar_row);
        // Both arrays line up with avatarResIds: row child i must be a group holding the avatar
        // image at index 0 and its tick at index 1, and the row needs at least as many children as
        // there are stock avatars.
        ImageView[] avatars = new ImageView[avatarResIds.length];
        ImageView[] checks = new ImageView[avatarResIds.length];
        for (int i = 0; i < avatars.length; i++) {
            avatars[i] = (ImageView) ((ViewGroup) row.getChildAt(i)).getChildAt(0);
            checks[i] = (ImageView) ((ViewGroup) row.getChildAt(i)).getChildAt(1);
            // A tick shows only when no picked photo path is stored and the stored picture equals
            // this avatar's resource id; while a photo is in use, no avatar is ticked.
            if (PreferenceManager.getPickPath().length() == 0 && PreferenceManager.getProfilePic() == avatarResIds[i]) {
                checks[i].setVisibility(View.VISIBLE);
            }
        }
        // One listener serves every avatar and is given both arrays, so it sees all avatars and
        // ticks together.
        ProfileAvatarClickListener listener = new ProfileAvatarClickListener(this, avatars, checks);
        for (ImageView avatar : avatars) {
            avatar.setOnClickListener(listener);
        }
        // Both buttons lead back to onClick, which dismisses this dialog before anything else.
        avatarDialog.findViewById(R.id.profile_photo).setOnClickListener(this);
        avatarDialog.findViewById(R.id.profile_avatars_close).setOnClickListener(this);
        AppConfig.showDialog(avatarDialog, this);
    }

    /** Asks the system's picker for a picture; onActivityResult stores it. */
    void pickProfilePhoto() {
        // ACTION_GET_CONTENT with an image type lets any picker app answer; the chosen Uri returns
        // to onActivityResult under PICK_PHOTO.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PHOTO);
    }

    /**
     * The picked picture, cut square and made 256 px, becomes the user's picture: a file for the
     * screens (pick path) and base64 text for the online table.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code, a cancelled pick or a missing intent each leave the current
        // picture as it was.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap picked = BitmapFactory.decodeStream(in);
            // This is a centre crop: a 400 by 300 picture gives side 300 and offsets 50 and 0, so
            // the 300 by 300 square is then scaled with filtering to 256 by 256.
            int side = Math.min(picked.getWidth(), picked.getHeight());
            Bitmap photo = Bitmap.createScaledBitmap(Bitmap.createBitmap(picked,
                    (picked.getWidth() - side) / 2, (picked.getHeight() - side) / 2, side, side), 256, 256, true);
            // Each pick overwrites the same profile.png in the app's private files directory.
            File file = new File(getFilesDir(), "profile.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The base64 copy is a JPEG at quality 80, smaller than the lossless PNG file; NO_WRAP
            // keeps the text on one line.
            photo.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
            // Once this path is non-empty, showAvatarDialog ticks no stock avatar, since it ticks
            // only while the path is empty.
            PreferenceManager.setPickPath(file.getPath());
            PreferenceManager.setAvatarPic(Boolean.FALSE);
            PreferenceManager.setUserPictureBase64(Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            avatarView.loadAvatar(PreferenceManager.getUserName());
        } catch (Exception e) {
            // A picture that cannot be decoded gives a null bitmap whose getWidth throws, so it
            // ends here too, as do stream and file errors; a failure before setPickPath leaves the
            // stored picture unchanged.
            Toast.makeText(getApplicationContext(), R.string.profile_photo_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /** A permission was denied for good: only the app's settings can grant it now. */
    void showPermissionDialog() {
        // The custom title carries its own close button, alongside the settings and cancel
        // buttons.
        View title = getLayoutInflater().inflate(R.layout.profile_permission_title, null);
        title.findViewById(R.id.profile_permission_close).setOnClickListener(new ProfileDialogDismissListener(this));
        permissionDialog = new AlertDialog.Builder(this)
                .setCustomTitle(title)
                .setMessage(R.string.profile_permission_message)
                .setPositiveButton(R.string.profile_settings, new ProfileDialogConfirmListener(this))
                .setNegativeButton(R.string.profile_cancel, new ProfileDialogCancelListener(this))
                .create();
        AppConfig.showDialog(permissionDialog, this);
    }

    /** Opens the system's page of this app, where its permissions are granted. */
    void openSettings() {
        // The package Uri opens the settings page for this app rather than a general list.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null)));
    }

    void showEmptyNameError() {
        Toast.makeText(getApplicationContext(), R.string.profile_empty_name, Toast.LENGTH_SHORT).show();
    }
}
