/*
 * Exercises MyTabActivity: the policy tips and one-click share dialogs on first entry, and the
 * permission button that walks through up to four guided steps depending on device state. The
 * controller field c holds the only live activity. start() destroys any earlier one before
 * building a new one, and tearDown destroys the last. answer() asserts that a dialog is showing
 * with the expected title and then clicks the given button, so each test reads as a sequence of
 * dialog answers. The paused main looper is idled explicitly wherever the activity posts delayed
 * work.
 */
package com.master.onelockscreen.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.viewpager.widget.ViewPager;

import com.appannie.tbird.sdk.TweetyBird;
import com.master.onelockscreen.AppTest;
import com.master.onelockscreen.LockPermission;
import com.master.onelockscreen.PrefsHelper;
import com.master.onelockscreen.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyTabActivityTest extends AppTest {
    /**
     * tearDown destroys this unconditionally, so every test must call start() at least once or it
     * would hit a null controller.
     */
    private ActivityController<MyTabActivity> c;

    @After
    public void tearDown() {
        c.destroy();
    }

    private MyTabActivity start() {
        if (c != null) c.destroy();
        c = Robolectric.buildActivity(MyTabActivity.class, new Intent(app, MyTabActivity.class)).setup();
        return c.get();
    }

    private void answer(int title, int button) {
        AlertDialog d = dialog();
        assertTrue(d.isShowing());
        assertEquals(app.getString(title), text(d.findViewById(R.id.dialog_title)));
        d.findViewById(button).performClick();
    }

    @Test
    public void policyTipsThenOneClickDialogThenTabs() {
        kgs("annie", true);
        // Two passes: first agree with share starting off, then decline with share starting on, so
        // the stored share value is seen to flip each way.
        for (boolean agree : new boolean[]{true, false}) {
            PrefsHelper.setIsFirst(app, 0);
            PrefsHelper.setShareOpen(app, !agree);
            ViewPager pager = start().findViewById(R.id.viewPager);
            dialog().findViewById(R.id.dialog_agree).performClick();
            assertTrue(events().contains("submitPolicyGrant true"));
            // Agreeing to the policy alone starts TweetyBird only when share was already on, which
            // is the case when agree is false.
            assertEquals(!agree, TweetyBird.isStarted(app));
            // After 400 ms the tips dialog is gone. After another 100 ms the one-click dialog is
            // up while the pager still has no adapter, so the tabs are built only after it is
            // answered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertFalse(dialog().isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertNull(pager.getAdapter());
            answer(R.string.one_click_share_tip, agree ? R.id.dialog_do_ok : R.id.dialog_do_cancel);
            assertEquals(agree, PrefsHelper.getShareOpen(app));
            assertEquals(agree, TweetyBird.isStarted(app));
            // Either answer to the one-click dialog builds the two-page adapter.
            assertEquals(2, pager.getAdapter().getCount());
            shadowOf(Looper.getMainLooper()).idle();
            // isFirst reaches 1 once the looper drains, and the usage access step follows;
            // cancelling it ends the pass.
            assertEquals(1, PrefsHelper.getIsFirst(app));
            answer(R.string.usage_access_settings, R.id.dialog_do_cancel);
        }
    }

    @Test
    public void advanceStepWalksTheFourSteps() {
        // isFirst of 1 skips the first-entry dialogs, so the adapter exists as soon as start()
        // returns.
        PrefsHelper.setIsFirst(app, 1);
        // Ignoring the usage-stats op makes the usage access step appear.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MyTabActivity a = start();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
        ShadowActivity sa = shadowOf(a);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        shadowOf(nm).setNotificationsEnabled(false);

        // First pass, with the default manufacturer and notifications off. The usage step starts
        // MyGuideActivity and then the usage access settings. The keep-alive step is cancelled,
        // the notification step opens app notification settings and the lock step asks for device
        // admin.
        a.findViewById(R.id.btn_permission).performClick();
        answer(R.string.usage_access_settings, R.id.dialog_do_ok);
        assertEquals(MyGuideActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, sa.getNextStartedActivity().getAction());
        answer(R.string.alive_open_confirm, R.id.dialog_do_cancel);
        answer(R.string.noti_open_confirm, R.id.dialog_do_ok);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, sa.getNextStartedActivity().getAction());
        answer(R.string.deny_update_lockscreen, R.id.dialog_do_ok);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, sa.getNextStartedActivity().getAction());
        // Pausing and resuming stands in for returning from the settings screens.
        c.pause().resume();

        // Second pass, with a vendor manufacturer and notifications on. The notification step is
        // skipped, the keep-alive step starts an intent carrying the shortcut extra, and the lock
        // step goes through the guide to accessibility settings.
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(nm).setNotificationsEnabled(true);
        a.findViewById(R.id.btn_permission).performClick();
        answer(R.string.usage_access_settings, R.id.dialog_do_cancel);
        answer(R.string.alive_open_confirm, R.id.dialog_do_ok);
        Intent guide = sa.getNextStartedActivity();
        assertTrue(guide.getBooleanExtra("shortcut", false));
        c.pause().resume();
        // The creat_icon_click event is only checked after the resume that follows the shortcut
        // guide.
        assertTrue(events().contains("onEvent creat_icon_click"));
        answer(R.string.deny_update_lockscreen, R.id.dialog_do_ok);
        assertEquals(MyGuideActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, sa.getNextStartedActivity().getAction());

        // Third pass: with this manufacturer and device admin active, cancelling the usage step
        // leaves no further dialog.
        ShadowBuild.setManufacturer("Google");
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, LockPermission.class));
        a.findViewById(R.id.btn_permission).performClick();
        answer(R.string.usage_access_settings, R.id.dialog_do_cancel);
        assertFalse(dialog().isShowing());
    }
}
