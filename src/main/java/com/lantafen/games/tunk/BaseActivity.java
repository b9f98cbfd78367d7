package com.lantafen.games.tunk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/** Every screen's base: full screen with the system bars hidden, kept so by FullscreenListener. */
public class BaseActivity extends Activity {
    boolean checkLicenseCompleted;
    boolean isReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(0x1706);
        decorView.setOnSystemUiVisibilityChangeListener(new FullscreenListener(this, decorView));
        new Handler().postDelayed(new ReadyRunnable(this), 1000);
    }
}
