package com.lantafen.games.tunk;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import utils.AppConfig;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class SplashTest {
    @Test
    public void measuresLoadsFontAndOpensTheMenu() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        AppConfig config = AppConfig.getInstance();
        assertTrue(config.screenWidth >= config.screenHeight);
        assertNotNull(AppConfig.typeface);
        assertSame(AppConfig.gameTypeface, AppConfig.typeface);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
