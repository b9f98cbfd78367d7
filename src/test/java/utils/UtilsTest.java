package utils;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void largeChipCountsAreAbbreviated() {
        AppConfig config = AppConfig.getInstance();
        assertEquals("999,999", config.formatChips(999999));
        assertEquals("1.5M", config.formatChips(1500000));
        assertEquals("2B", config.formatAbbreviated(2000000000L));
        assertEquals("12.35K", config.formatAbbreviated(12345));
    }
}
