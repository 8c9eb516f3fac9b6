/*
 * Robolectric tests for three things: the guide screen's per-manufacturer layouts and timed close,
 * the lock broadcast reaching the admin accessibility service, and the shortcut receiver's toast
 * and analytics event. Time is moved on by idling the main looper for fixed durations.
 */
package com.master.onelockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.master.onelockscreen.activity.MyGuideActivity;
import com.master.onelockscreen.service.MyAdminAccessibilityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyComponentsTest extends AppTest {

    /**
     * Puts the given extra as true and checks that the given layout is visible. The activity must
     * still be open 500 ms before finishMillis and be finishing at finishMillis.
     */
    private MyGuideActivity guide(String manufacturer, String extra, int shown, long finishMillis) {
        ShadowBuild.setManufacturer(manufacturer);
        MyGuideActivity g = Robolectric.buildActivity(MyGuideActivity.class, new Intent(app, MyGuideActivity.class).putExtra(extra, true)).setup().get();
        assertEquals(View.VISIBLE, g.findViewById(shown).getVisibility());
        // Idling in two steps pins the close to the last 500 ms before finishMillis, e.g. 2500 ms
        // and then 3000 ms for a 3000 ms guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(finishMillis - 500));
        assertFalse(g.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(g.isFinishing());
        return g;
    }

    @Test
    public void guideVariants() {
        // The plain and Xiaomi guides close after 3 seconds and start nothing. The OPPO guide with
        // "noti" closes after 7 seconds and opens this app's notification channel settings.
        assertNull(shadowOf(guide("Google", "shortcut", R.id.guide_layout, 3000)).getNextStartedActivity());
        MyGuideActivity g = guide("Xiaomi", "shortcut", R.id.guide_xiaomi_layout, 3000);
        assertEquals(View.GONE, g.findViewById(R.id.guide_oppo_layout).getVisibility());
        assertNull(shadowOf(g).getNextStartedActivity());
        g = guide("OPPO", "noti", R.id.guide_oppo_layout, 7000);
        assertEquals(View.GONE, g.findViewById(R.id.guide_layout).getVisibility());
        Intent settings = shadowOf(g).getNextStartedActivity();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void lockBroadcastLocksAndShortcutReceiverReports() {
        ServiceController<MyAdminAccessibilityService> s = Robolectric.buildService(MyAdminAccessibilityService.class).create();
        // setPackage keeps the broadcast inside this app, and the idle lets the receiver run
        // before the performed global action is read.
        app.sendBroadcast(new Intent("LOCK_SERVICE_ACTION").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN, (int) shadowOf(s.get()).getGlobalActionsPerformed().get(0));
        s.destroy();

        // The receiver is called directly; the test expects a toast with that text and an "onEvent
        // creat_icon" log line.
        new MyShortcutReceiver().onReceive(app, new Intent(app, MyShortcutReceiver.class));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events().contains("onEvent creat_icon"));
    }
}
