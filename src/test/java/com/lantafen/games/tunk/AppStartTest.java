package com.lantafen.games.tunk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start: launches the manifest's launcher activity, follows the screens the app opens by
 * itself, and writes the screen it rests on to target/screen.png. The player is a returning one who
 * collected today's bonus (a first start opens the tutorial, then the bonus).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class AppStartTest {
    @Test
    public void startsFromTheLauncherAndRestsOnTheMenu() throws Exception {
        // The host answers the store's billing bind with the stand-in, as a device's store app would.
        StoreTest.bindBillingTo(com.android.vending.billing.InAppBillingService.class);
        android.content.Context context = RuntimeEnvironment.getApplication();
        utils.PreferenceManager.setMusicEnabled(false);
        utils.PreferenceManager.setBonusDayOfMonth(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        utils.PreferenceManager.setChips(25000);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = null;
        for (int i = 0; intent != null && i < 10; i++) {
            screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(Dashboard.class, screen.getClass());
        // Splash measured the screen landscape, loaded the game's font and sounds, and the menu shows the chips.
        utils.AppConfig config = utils.AppConfig.getInstance();
        assertTrue(config.screenWidth >= config.screenHeight);
        assertNotNull(utils.AppConfig.typeface);
        assertNotEquals(0, SoundEffects.winnerSound);
        assertEquals("25,000", ((Dashboard) screen).chipsText.getText().toString());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no dialog over the menu", dialog == null || !dialog.isShowing());
        shot(screen, "screen");
    }

    /** Draws the screen at 640 x 360, its ended animations cleared, and writes it to target/NAME.png. */
    static void shot(Activity screen, String name) throws Exception {
        View view = screen.getWindow().getDecorView();
        clearEnded(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 640, 360);
        Bitmap bitmap = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Robolectric runs view animations without drawing and leaves the ended ones on their views. */
    private static void clearEnded(View view) {
        if (view.getAnimation() != null && view.getAnimation().hasEnded()) view.clearAnimation();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            clearEnded(((ViewGroup) view).getChildAt(i));
    }
}
