/*
 * Robolectric tests for the lock-path decisions: which OPPO builds count as affected, which
 * manufacturers count as vendor ROMs, how the ColorOS major version is parsed, and when the
 * accessibility service counts as enabled. The ROM values are faked through ShadowBuild and
 * ShadowSystemProperties, and the build date through a file named by GETPROP_ANSWER. As a result,
 * a manufacturer set in one step still holds for the later steps of the same test.
 */
package com.dalnolin.pseudo.notification;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentResolver;
import android.provider.Settings;

import com.dalnolin.pseudo.utils.DevicesUtils_Oppo;
import com.dalnolin.pseudo.utils.RomChecker;
import com.master.onelockscreen.service.MyAccessibilityService;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class LockRulesTest {
    private static final String OPPOROM = "ro.build.version.opporom";
    private final UsageStatsHelper helper = UsageStatsHelper.INSTANCE;

    /**
     * Sets the ColorOS property and the build date the helper sees, then asks isOppoAffected; a
     * null date deletes the answer file, so no build date is available.
     */
    private boolean affected(String colorOs, String buildDate) throws Exception {
        ShadowSystemProperties.override(OPPOROM, colorOs);
        // GETPROP_ANSWER must be set in the environment, since Path.of throws on a null string.
        Path answer = Path.of(System.getenv("GETPROP_ANSWER"));
        if (buildDate == null) Files.deleteIfExists(answer);
        else Files.writeString(answer, buildDate + "\n");
        return helper.isOppoAffected();
    }

    @Test
    public void oppoAffectedByColorOsAndBuildDate() throws Exception {
        // Before the manufacturer is set to OPPO, even V5.0 is not affected, so an OPPO
        // manufacturer is required.
        assertFalse(affected("V5.0", null));
        ShadowBuild.setManufacturer("OPPO");
        assertTrue(affected("V5.0", null));
        assertTrue(affected("V6.1", null));
        // With a build date, V11 is not affected and V7.1 is affected only with the earlier of the
        // two dates. V7 with no date is not affected.
        assertFalse(affected("V11", "Mon Mar 30 12:00:00 UTC 2020"));
        assertTrue(affected("V7.1", "Mon Mar 30 12:00:00 UTC 2020"));
        assertFalse(affected("V7.1", "Thu Apr 02 12:00:00 UTC 2020"));
        assertFalse(affected("V7", null));
    }

    @Test
    public void vendorRomsByManufacturer() {
        for (String maker : new String[] {"HUAWEI", "HONOR", "Xiaomi", "OPPO", "vivo"}) {
            ShadowBuild.setManufacturer(maker);
            assertTrue(maker, RomChecker.isVendorRom());
            // In this setup, the expected Android-version answers follow the manufacturer: the
            // five vendor makers report 10 or later and not 8 to 9, and Google does not.
            assertTrue(maker, helper.isAndroid10OrLater());
            assertFalse(maker, helper.isAndroid8To9());
        }
        ShadowBuild.setManufacturer("Google");
        assertFalse(RomChecker.isVendorRom());
        assertFalse(helper.isAndroid10OrLater());
    }

    @Test
    public void colorOsMajorVersion() {
        // With the property unset the result is "". A bare "V" also gives "" because nothing is
        // left after the prefix, and "6.0.1" without a prefix still gives "V6".
        assertEquals("", DevicesUtils_Oppo.getColorOsVersion());
        String[][] cases = {{"V7.1", "V7"}, {"v5", "V5"}, {"6.0.1", "V6"}, {"V", ""}};
        for (String[] c : cases) {
            ShadowSystemProperties.override(OPPOROM, c[0]);
            assertEquals(c[0], c[1], DevicesUtils_Oppo.getColorOsVersion());
        }
    }

    @Test
    public void accessibilityServiceEnabledOnlyWhenListed() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver cr = app.getContentResolver();
        String me = app.getPackageName() + "/" + MyAccessibilityService.class.getName();
        Settings.Secure.putString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, me);
        // A listed service is still reported off while ACCESSIBILITY_ENABLED is unset. Once that
        // value is 1, the entry is found among the colon-separated entries and matched regardless
        // of case.
        assertFalse(helper.isAccessibilityServiceEnabled(app));
        Settings.Secure.putInt(cr, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "a.b/a.b.S:c.d/c.d.T");
        assertFalse(helper.isAccessibilityServiceEnabled(app));
        Settings.Secure.putString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "a.b/a.b.S:" + me.toUpperCase());
        assertTrue(helper.isAccessibilityServiceEnabled(app));
    }
}
