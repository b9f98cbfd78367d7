/*
 * Checks that AppConfig abbreviates large chip counts and that ReferrerReceiver decodes the
 * referrer extra into AppConfig.referrerParams.
 */
package utils;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void largeChipCountsAreAbbreviated() {
        AppConfig config = AppConfig.getInstance();
        // Below a million formatChips groups digits with commas; from a million up the count is
        // abbreviated with at most two decimals and no trailing zeros: 12345 gives 12.35K, and
        // 2,000,000,000 gives 2B.
        assertEquals("999,999", config.formatChips(999999));
        assertEquals("1.5M", config.formatChips(1500000));
        assertEquals("2B", config.formatAbbreviated(2000000000L));
        assertEquals("12.35K", config.formatAbbreviated(12345));
    }

    @Test
    public void installReferrerIsHandedOn() {
        // The referrer arrives as URL-encoded query text, so %20 must come out as a space in the
        // parsed value.
        new ReferrerReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent().putExtra("referrer", "utm_source=play%20store&utm_medium=organic"));
        assertEquals("play store", AppConfig.getInstance().referrerParams.get("utm_source"));
        assertEquals("organic", AppConfig.getInstance().referrerParams.get("utm_medium"));
    }
}
