/*
 * Robolectric tests of how MainActivity picks a lock path when launched from the launcher. A stock
 * ROM locks through device admin or asks for admin rights, a vendor ROM goes through a guide and
 * the accessibility service, and an affected OPPO build starts the black pseudo lock. The tests
 * also check when TimeService is started, and how GuideActivity shows the per-device guide and
 * then closes. Started activities are read one at a time from the shadow application's queue.
 */
package com.master.onelockscreen.activity;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.master.onelockscreen.LockPermission;
import com.master.onelockscreen.PrefsHelper;
import com.master.onelockscreen.R;
import com.master.onelockscreen.service.MyAccessibilityService;
import com.master.onelockscreen.service.TimeService;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockPathsTest {
    /**
     * JUnit builds a new instance for each test, so these handles are made again per test against
     * the Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
    private final ComponentName admin = new ComponentName(app, LockPermission.class);

    @Before
    public void setUp() {
        // Sets the first-run preference to 1 and marks TimeService as stopped before any launch.
        PrefsHelper.setIsFirst(app, 1);
        TimeService.Companion.setRunning(false);
    }

    private MainActivity launch() {
        // The intent carries ACTION_MAIN and CATEGORY_LAUNCHER, as a launcher tap does, and setup
        // runs the activity through create, start and resume.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, launcher.setClass(app, MainActivity.class)).setup().get();
    }

    private Intent next() {
        // Each call takes the next activity started anywhere in the app, so calls must follow the
        // order in which the starts happened.
        return shadowOf(app).getNextStartedActivity();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void stockRomWithAdminLocksNow() {
        // With the admin component already active, a launch is expected to lock the keyguard at
        // once and finish.
        shadowOf(dpm).setActiveAdmin(admin);
        MainActivity main = launch();
        assertTrue(app.getSystemService(KeyguardManager.class).isKeyguardLocked());
        assertTrue(main.isFinishing());
    }

    @Test
    public void stockRomWithoutAdminAsksForIt() {
        MainActivity main = launch();
        Intent ask = next();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertEquals(app.getString(R.string.holiday_admin_request_description),
                ask.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION));
        assertFalse(main.isFinishing());
        // A cancelled admin request finishes the activity without a toast. An OK result with the
        // admin now active shows the success text.
        shadowOf(main).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        shadowOf(dpm).setActiveAdmin(admin);
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.holiday_admin_request_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vendorRomLocksThroughAccessibilityService() {
        ShadowBuild.setManufacturer("Xiaomi");
        // On Xiaomi without the service enabled, MainActivity finishes after starting the guide
        // and then the accessibility settings, in that order.
        assertTrue(launch().isFinishing());
        assertEquals(GuideActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next().getAction());

        // Enabling accessibility, listing this app's service and creating the service lets the
        // second launch lock through a global action instead of starting any screen.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + MyAccessibilityService.class.getName());
        MyAccessibilityService service = Robolectric.setupService(MyAccessibilityService.class);
        launch();
        // Idling for 0 ms runs the work already posted to the main looper before the checks.
        idle(0);
        assertNull(next());
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN),
                shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void affectedOppoRunsPseudoLock() {
        ShadowBuild.setManufacturer("OPPO");
        // V5.2 has an old ColorOS major version, of the kind LockRulesTest expects to be affected
        // without a build date.
        ShadowSystemProperties.override("ro.build.version.opporom", "V5.2");
        assertTrue(launch().isFinishing());
        Intent lock = next();
        assertEquals(NewLockActivity.class.getName(), lock.getComponent().getClassName());
        // Without overlay permission, the lock activity opens the overlay settings for this
        // package. With the permission granted, the second instance starts nothing.
        Robolectric.buildActivity(NewLockActivity.class, lock).setup();
        Intent overlay = next();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        NewLockActivity pseudo = Robolectric.buildActivity(NewLockActivity.class, lock).setup().get();
        assertNull(next());
        // The pseudo lock is expected to have brightness 0, the full-screen flag and a black
        // content view, and a single ACTION_DOWN at (10, 10) finishes it.
        assertEquals(0f, pseudo.getWindow().getAttributes().screenBrightness, 0f);
        assertNotEquals(0, pseudo.getWindow().getAttributes().flags & FLAG_FULLSCREEN);
        View black = ((ViewGroup) pseudo.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.BLACK, ((ColorDrawable) black.getBackground()).getColor());
        assertFalse(pseudo.isFinishing());
        long now = SystemClock.uptimeMillis();
        pseudo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(pseudo.isFinishing());
    }

    @Test
    public void timeServiceStartsWhileAReminderIsOff() {
        // With only reminder 4 set, the service starts. With both reminders set, nothing starts,
        // and with 6 cleared but TimeService marked running, nothing starts either.
        PrefsHelper.setReminder4(app, true);
        launch();
        assertEquals(TimeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        PrefsHelper.setReminder6(app, true);
        launch();
        assertNull(shadowOf(app).getNextStartedService());
        PrefsHelper.setReminder6(app, false);
        TimeService.Companion.setRunning(true);
        launch();
        assertNull(shadowOf(app).getNextStartedService());
    }

    private GuideActivity guide(String extra) {
        Intent intent = new Intent(app, GuideActivity.class);
        // A null extra leaves the intent without any flag; otherwise the named extra is put as
        // true.
        if (extra != null) intent.putExtra(extra, true);
        return Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
    }

    private int[] shown(Activity a) {
        // Maps the three layouts to 1 when VISIBLE and 0 otherwise, e.g. {1, 0, 0} when only the
        // plain guide shows.
        int[] ids = {R.id.guide_layout, R.id.guide_oppo_layout, R.id.guide_xiaomi_layout};
        int[] out = new int[3];
        for (int i = 0; i < 3; i++) out[i] = a.findViewById(ids[i]).getVisibility() == View.VISIBLE ? 1 : 0;
        return out;
    }

    @Test
    public void guideShowsTheDeviceGuideThenCloses() {
        GuideActivity plain = guide("noti");
        assertArrayEquals(new int[] {1, 0, 0}, shown(plain));
        // Idling 2900 ms and then 100 ms pins the plain guide's close to 3000 ms.
        idle(2900);
        assertFalse(plain.isFinishing());
        idle(100);
        assertTrue(plain.isFinishing());
        assertNull(next());

        ShadowBuild.setManufacturer("Xiaomi");
        // On Xiaomi the "shortcut" extra shows the Xiaomi layout, the third of the ids.
        assertEquals(1, shown(guide("shortcut"))[2]);

        ShadowBuild.setManufacturer("OPPO");
        GuideActivity oppo = guide("noti");
        assertArrayEquals(new int[] {0, 1, 0}, shown(oppo));
        // The OPPO guide's close is pinned to 7000 ms in the same way; it then opens this app's
        // notification channel settings.
        idle(6900);
        assertFalse(oppo.isFinishing());
        idle(100);
        assertTrue(oppo.isFinishing());
        Intent settings = next();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
