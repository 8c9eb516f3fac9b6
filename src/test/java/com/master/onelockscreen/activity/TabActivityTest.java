/*
 * Covers TabActivity and its fragments: the runtime permission request and which second tab gets
 * built, tab and pager syncing, the four-step permission dialog chain and its skip rules, the
 * pinned-shortcut callback, the about screen and the feed view in the find tab. start() can grant
 * PERMS first. It builds and records a controller, then idles the main looper so that posted
 * dialogs are up. destroy() tears down every recorded controller. The helpers turn state into
 * strings for assertions: tabs() gives the page count and both titles, msg() the showing dialog's
 * title or null, next() the next started intent's action or otherwise its class name, and pinned()
 * the first pinned shortcut id.
 */
package com.master.onelockscreen.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalnolin.pseudo.notification.ShortcutHelper;
import com.flyco.tablayout.CommonTabLayout;
import com.master.onelockscreen.AppTest;
import com.master.onelockscreen.LockPermission;
import com.master.onelockscreen.PrefsHelper;
import com.master.onelockscreen.R;
import com.master.onelockscreen.ShortcutReceiver;
import com.master.onelockscreen.fragment.AboutFragment;
import com.master.onelockscreen.fragment.AppsFragment;
import com.master.onelockscreen.fragment.FindFragment;
import com.zenvivel.dtcommon.privacy.AgreementActivity;
import com.zenvivel.dtcommon.privacy.PrivacyPolicyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowShortcutManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest extends AppTest {
    /**
     * Order matters: assertArrayEquals compares it with the activity's request, and the result
     * arrays passed back line up with it by index.
     */
    private static final String[] PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Holds every controller a test builds, so destroy() can take each through pause, stop and
     * destroy even when a test starts two.
     */
    private final List<ActivityController<TabActivity>> started = new ArrayList<>();
    private TabActivity tab;

    /**
     * Runs before each test so that shortcut pinning counts as supported and the shortcut step can
     * pin directly.
     */
    @Before
    public void pinSupported() {
        ((ShadowShortcutManager) Shadow.extract(app.getSystemService(ShortcutManager.class))).setIsRequestPinShortcutSupported(true);
    }

    @After
    public void destroy() {
        for (ActivityController<TabActivity> c : started) c.pause().stop().destroy();
    }

    private ActivityController<TabActivity> start(boolean granted) {
        if (granted) shadowOf(app).grantPermissions(PERMS);
        ActivityController<TabActivity> c = Robolectric.buildActivity(TabActivity.class).setup();
        started.add(c);
        tab = c.get();
        // Idling lets posted work run, for example the first step dialog appearing.
        ShadowLooper.idleMainLooper();
        return c;
    }

    private String tabs() {
        CommonTabLayout t = tab.findViewById(R.id.comTabLayout);
        return ((ViewPager) tab.findViewById(R.id.viewPager)).getAdapter().getCount() + " " + t.getTitleView(0).getText() + " " + t.getTitleView(1).getText();
    }

    /**
     * Returns null when no dialog is showing, which the skip test treats as the end of the chain.
     */
    private static String msg() {
        return dialog().isShowing() ? text(dialog().findViewById(R.id.dialog_title)) : null;
    }

    private static void ok() {
        dialog().findViewById(R.id.dialog_do_ok).performClick();
    }

    private static void cancel() {
        dialog().findViewById(R.id.dialog_do_cancel).performClick();
    }

    /**
     * Settings screens are started with an action and guide screens by component, so one helper
     * covers both. Each call consumes one queued intent, so repeated calls read them in start
     * order.
     */
    private String next() {
        Intent i = shadowOf(tab).getNextStartedActivity();
        return i.getAction() != null ? i.getAction() : i.getComponent().getClassName();
    }

    private String pinned() {
        List<ShortcutInfo> s = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        return s.isEmpty() ? null : s.get(0).getId();
    }

    private void notificationsOn(boolean on) {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(on);
    }

    @Test
    public void asksMissingPermissionsAndBuildsTabsEitherWay() {
        kgs("GDT", true);
        start(false);
        assertArrayEquals(PERMS, shadowOf(tab).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(PERMS);
        // 111 is the request code passed back, and new int[5] is five zeros, which is
        // PERMISSION_GRANTED for every entry. With the GDT switch on, this gives the find tab.
        tab.onRequestPermissionsResult(111, PERMS, new int[5]);
        assertEquals("2 一键锁屏 发现", tabs());
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // A single -1 (PERMISSION_DENIED) for coarse location is enough to fall back to the about
        // tab, even with GDT on.
        start(false).get().onRequestPermissionsResult(111, PERMS, new int[]{0, 0, 0, 0, -1});
        assertEquals("one refused", "2 一键锁屏 关于", tabs());
    }

    @Test
    public void findTabNeedsNetworkAndSwitch() {
        start(true);
        // Granted permissions alone do not give the find tab: without the switch, or with the GDT
        // switch on but no active network, the second tab is about.
        assertEquals("switch off", "2 一键锁屏 关于", tabs());
        kgs("GDT", true);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start(true);
        assertEquals("no network", "2 一键锁屏 关于", tabs());
    }

    @Test
    public void tabTurnsPagerAndSwipeTurnsTabAndTitle() {
        start(true);
        CommonTabLayout tabs = tab.findViewById(R.id.comTabLayout);
        ViewPager pager = tab.findViewById(R.id.viewPager);
        TextView title = tab.findViewById(R.id.tab_title);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("关于", text(title));
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getCurrentTab());
        assertEquals("一键锁屏使用统计", text(title));
    }

    @Test
    public void confirmingEachStepOpensItsScreen() {
        // Notifications off, so the notification step is offered.
        notificationsOn(false);
        start(true);
        assertEquals(app.getString(R.string.open_use_permission), msg());
        ok();
        assertEquals(GuideActivity.class.getName(), next());
        // The usage step starts the guide first and the usage access settings second.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, next());
        assertEquals(app.getString(R.string.creat_shortcut_permission), msg());
        ok();
        // With pinning supported and the default manufacturer, the shortcut step pins id "100"
        // right away.
        assertEquals("100", pinned());
        assertEquals(app.getString(R.string.creat_notification_permission), msg());
        ok();
        // The notification step creates the TimeService channel before opening this app's
        // notification settings from a context that needs FLAG_ACTIVITY_NEW_TASK.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("TimeService"));
        Intent settings = shadowOf(tab).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue("started from the app context", (settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(app.getString(R.string.lock_screen_tips), msg());
        ok();
        // The lock step uses startActivityForResult, naming LockPermission as the admin component.
        Intent admin = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, admin.getAction());
        assertEquals(new ComponentName(app, LockPermission.class), admin.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        // Clicking the fragment's button restarts the chain at step 1.
        AppsFragment.Companion.getInstance().getView().findViewById(R.id.btn_permission).performClick();
        assertEquals("back to step 1", app.getString(R.string.open_use_permission), msg());
    }

    @Test
    public void vendorRomGuidesShortcutFirstAndLocksThroughAccessibility() {
        // On this vendor manufacturer, confirming the shortcut step opens a guide with the
        // shortcut extra and sets hasShortcut to 1. Nothing is pinned until the activity resumes,
        // and then the chain goes on to the lock step.
        ShadowBuild.setManufacturer("HUAWEI");
        ActivityController<TabActivity> c = start(true);
        cancel();
        ok();
        // peek leaves the intent queued so that next() can still check its class.
        assertTrue(shadowOf(tab).peekNextStartedActivity().getBooleanExtra("shortcut", false));
        assertEquals(GuideActivity.class.getName(), next());
        assertEquals(1, PrefsHelper.getHasShortcut(app));
        assertNull(pinned());
        c.pause().resume();
        assertEquals("100", pinned());
        assertEquals(app.getString(R.string.lock_screen_tips), msg());
        ok();
        assertEquals(GuideActivity.class.getName(), next());
        // Here the lock step goes through the guide to accessibility settings instead of device
        // admin.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next());
    }

    @Test
    public void cancelMovesOnAndSatisfiedStepsAreSkipped() {
        notificationsOn(false);
        start(true);
        // Step titles are looked up by resource name. Cancelling each one moves on to the next,
        // and after the fourth no dialog remains.
        String[] steps = {"open_use_permission", "creat_shortcut_permission", "creat_notification_permission", "lock_screen_tips"};
        for (String s : steps) {
            assertEquals(app.getString(app.getResources().getIdentifier(s, "string", app.getPackageName())), msg());
            cancel();
        }
        assertEquals(null, msg());
        // Once the shortcut is marked, notifications are on and device admin is active, cancelling
        // step 1 ends the chain. A new click still opens at step 1.
        PrefsHelper.setHasShortcut(app, 1);
        notificationsOn(true);
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, LockPermission.class));
        View button = AppsFragment.Companion.getInstance().getView().findViewById(R.id.btn_permission);
        button.performClick();
        cancel();
        assertEquals("2, 3 and 4 skipped", null, msg());
        button.performClick();
        assertEquals(app.getString(R.string.open_use_permission), msg());
    }

    @Test
    public void pinnedShortcutCallbackToastsAndPostsEvent() throws Exception {
        // The pin request's callback is broadcast to ShortcutReceiver, which must be declared in
        // the manifest for getReceiverInfo to succeed. The receiver is then called by hand with
        // that intent.
        ShortcutHelper.requestPinShortcut(app);
        ShadowLooper.idleMainLooper();
        Intent callback = shadowOf(app).getBroadcastIntents().get(0);
        ComponentName receiver = new ComponentName(app, ShortcutReceiver.class);
        assertEquals(receiver, callback.getComponent());
        assertNotNull(app.getPackageManager().getReceiverInfo(receiver, 0));
        new ShortcutReceiver().onReceive(app, callback);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events().contains("onEvent creat_icon"));
    }

    @Test
    public void aboutShowsVersionScreensAndConfirmsShareOff() {
        start(true);
        View about = AboutFragment.Companion.getOrCreate().getView();
        TextView share = about.findViewById(R.id.share_text);
        assertEquals("1.0", text(about.findViewById(R.id.about_version)));
        about.findViewById(R.id.privacy_layout).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), next());
        about.findViewById(R.id.agreement_layout).performClick();
        assertEquals(AgreementActivity.class.getName(), next());
        View toggle = about.findViewById(R.id.close_share_layout);
        // Turning share off asks for confirmation: cancel keeps it on and ok turns it off and
        // changes the label. Turning it back on needs no confirmation and shows a toast.
        toggle.performClick();
        assertEquals("是否确认关闭数据共享功能?", msg());
        cancel();
        assertFalse(dialog().isShowing());
        assertTrue(PrefsHelper.getShareOpen(app));
        toggle.performClick();
        ok();
        assertFalse(PrefsHelper.getShareOpen(app));
        assertEquals(app.getString(R.string.share_off_tip), text(share));
        toggle.performClick();
        assertTrue(PrefsHelper.getShareOpen(app));
        assertEquals(app.getString(R.string.app_setting_data_share), text(share));
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findShowsOneFeedViewWhoseClickIsPosted() {
        // With GDT on and permissions granted, the find tab exists. Its root is ad_layout with
        // exactly one feed child, whose click posts feed_stream_click.
        kgs("GDT", true);
        start(true);
        ViewGroup ad = (ViewGroup) FindFragment.Companion.getInstance().getView();
        assertEquals(R.id.ad_layout, ad.getId());
        assertEquals(1, ad.getChildCount());
        ad.getChildAt(0).performClick();
        assertTrue(events().contains("onEvent feed_stream_click"));
    }
}
