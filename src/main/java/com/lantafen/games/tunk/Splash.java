/*
 * Launch screen: it records the display size with the longer side as width and loads the shared
 * typeface. It also resets the sound player and the pending refresh flag, then opens Dashboard
 * after 300 ms and closes itself. Screens such as PrivateTable read the stored size back through
 * PreferenceManager.
 */
package com.lantafen.games.tunk;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import utils.AppConfig;
import utils.PreferenceManager;

public class Splash extends BaseActivity
{
    private AppConfig settings;
    private int retryCount = 0;
    private SoundEffects soundEffects;

    /**
     * Gets the AppConfig instance at construction time, so it is ready before onCreate runs.
     */
    public Splash()
    {
        settings = AppConfig.getInstance();
    }

    private void openDashboard()
    {
        Intent dashboardIntent = new Intent(Splash.this, Dashboard.class);
        startActivity(dashboardIntent);
        overridePendingTransition(R.anim.from_righttoleft, 0);
        // Finishing here means Back from Dashboard does not return to the splash.
        Splash.this.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // When launched into a task that is already running, this closes at once so the existing
        // screens stay in front.
        if(!isTaskRoot())
        {
            finish();
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        settings.screenHeight = displayMetrics.heightPixels;
        settings.screenWidth = displayMetrics.widthPixels;

        // Keep the longer side as the width
        if(settings.screenHeight > settings.screenWidth)
        {
            settings.screenWidth = displayMetrics.heightPixels;
            settings.screenHeight = displayMetrics.widthPixels;
        }

        // Stored so that later screens read the same landscape size without measuring again.
        PreferenceManager.setWidthM(settings.screenWidth);
        PreferenceManager.setHeightM(settings.screenHeight);

        AppConfig.typeface = Typeface.createFromAsset(getAssets(), "font/PoetsenOne-Regular.ttf");

        soundEffects = SoundEffects.getInstance(getApplicationContext());
        SoundEffects.releaseMediaPlayer();

        settings.pendingRefresh = false;

        ((ImageView) findViewById(R.id.splash)).setVisibility(View.VISIBLE);
        // The delayed open runs only after onCreate returns on this thread, so the chips line
        // below is always done first.
        new Handler().postDelayed(this::openDashboard, 300);
        settings.chips = PreferenceManager.getChips();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
