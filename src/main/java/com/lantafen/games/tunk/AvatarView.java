package com.lantafen.games.tunk;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import java.io.File;

import utils.CircularImageView;
import utils.PreferenceManager;

/** The user's round picture: the picked photo while its file is there, else the chosen stock avatar. */
public class AvatarView extends CircularImageView {

    public AvatarView(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    /** Shows the user's stored picture, labelled with the user's name. */
    public void loadAvatar(String userName) {
        setContentDescription(userName);
        String path = PreferenceManager.getPickPath();
        if (path.length() > 0 && new File(path).exists()) {
            setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            setImageResource(PreferenceManager.getProfilePic());
        }
    }
}
