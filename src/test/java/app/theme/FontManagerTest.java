/*
 * Checks that FontManager.getTypeface returns the exact instance for the named face, the bold
 * variant when asked, and the bold Vazir face for an unknown name even with bold false.
 */
package app.theme;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontManagerTest {

    @Test
    public void picksTheNamedFaceAndFallsBackToBoldVazir() {
        FontManager fonts = new FontManager(RuntimeEnvironment.getApplication());
        assertSame(fonts.shabnamTypeface, fonts.getTypeface("shabnam", false));
        assertSame(fonts.danaBoldTypeface, fonts.getTypeface("dana", true));
        assertSame(fonts.vazirBoldTypeface, fonts.getTypeface("unknown", false));
    }
}
