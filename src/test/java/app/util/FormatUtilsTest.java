package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How play times and reward amounts (coins, cash) are shown (in the device's en-US locale). */
@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    @Test
    public void durationsShowHoursOnlyFromOneHourOn() {
        // 65 000 ms is 1 min 5 s, shown as "01:05". 3 725 000 ms is 1 h 2 min 5 s, shown as
        // "01:02:05".
        assertEquals("01:05", FormatUtils.formatDuration(65_000));
        assertEquals("01:02:05", FormatUtils.formatDuration(3_725_000));
    }

    @Test
    public void durationsOutsideOneDayShowZero() {
        assertEquals("00:00", FormatUtils.formatDuration(0));
        // Exactly one day already falls outside and shows "00:00", the same as zero.
        assertEquals("00:00", FormatUtils.formatDuration(24L * 60 * 60 * 1000));
    }

    @Test
    public void amountsRoundHalfUpToThreePlacesWithoutTrailingZeros() {
        // The float nearest 1.2005 is not exactly 1.2005. The expected "1.201" holds for the value
        // the float actually holds.
        assertEquals("1.201", FormatUtils.formatNumber(1.2005f));
        // 2.500 is a double literal. A double never narrows to float by itself, so this call takes
        // a double parameter.
        assertEquals("2.5", FormatUtils.formatNumber(2.500));
        assertEquals("3", FormatUtils.formatNumber(3f));
    }

    @Test
    public void aFloatNaNIsShownAsNaN() {
        assertEquals("NaN", FormatUtils.formatNumber(Float.NaN));
    }

    @Test
    public void wholeNumbersAreToldApartFromFractions() {
        assertTrue(FormatUtils.isWholeNumber(3f));
        assertFalse(FormatUtils.isWholeNumber(3.5f));
    }
}
