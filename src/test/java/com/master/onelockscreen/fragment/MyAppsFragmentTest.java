/*
 * Tests the apps list in MyTabActivity, the detail screen and MyTimeService's repeating usage
 * check under Robolectric, where the main looper is paused. Usage is faked by adding daily
 * UsageStats for the app's own package to the shadow UsageStatsManager, and time passes by idling
 * the main looper. The tests count computations as log entries under the tag "计算" and compare
 * those counts after each stretch of idling. setUp makes AsyncTask work run inline; tests that
 * must hold work back replace the executor with a list and run it later. s keeps the service
 * controller so that tearDown can destroy a service a test leaves running.
 */
package com.master.onelockscreen.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnolin.pseudo.notification.UsageStatsHelper;
import com.master.onelockscreen.PrefsHelper;
import com.master.onelockscreen.R;
import com.master.onelockscreen.activity.MyAppDetailActivity;
import com.master.onelockscreen.activity.MyTabActivity;
import com.master.onelockscreen.service.MyTimeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAppsFragmentTest {
    private static final long HOUR = 3600_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<MyTimeService> s;

    @Before
    public void setUp() {
        // Runs AsyncTasks on the calling thread, so loading and computing finish inside the call
        // that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        if (s != null) s.destroy();
    }

    /**
     * Adds one daily usage record for this package with the given foreground time, stamped with
     * the current time.
     */
    private void use(long millis) {
        long now = System.currentTimeMillis();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName(app.getPackageName()).setFirstTimeStamp(now).setLastTimeStamp(now).setTotalTimeInForeground(millis).build());
    }

    /**
     * Moves the paused main looper forward and runs the tasks that fall due; idle(0) runs only
     * what is already posted.
     */
    private static void idle(long minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    private static long ticks() {
        // Gives the total number of computations logged so far, one entry per computation.
        return ShadowLog.getLogsForTag("计算").size();
    }

    @Test
    public void listWithUsageButtonOpensDetailAndStartsTimeService() {
        PrefsHelper.setIsFirst(app, 1);
        use(5 * HOUR);
        ActivityController<MyTabActivity> c = Robolectric.buildActivity(MyTabActivity.class, new Intent(app, MyTabActivity.class)).setup();
        MyTabActivity a = c.get();
        // Runs the UI updates that were posted after the inline load finished.
        idle(0);
        Button usage = a.findViewById(R.id.btn_usage);
        // The expected text comes from the same helper, so the test does not depend on how the
        // duration is formatted.
        String total = UsageStatsHelper.INSTANCE.getTotalForegroundText();
        assertEquals(total + "\n" + app.getString(R.string.my_btn_startle), usage.getText().toString());
        assertEquals(R.mipmap.ic_time_2, shadowOf(usage.getBackground()).getCreatedFromResId());
        // Opening the tab with usage access must start MyTimeService.
        assertEquals(MyTimeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Row 0 must be this app, because the detail title is expected to be app_name followed by
        // app_title_aux.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        MyAppDetailActivity d = Robolectric.buildActivity(MyAppDetailActivity.class, detail).setup().get();
        assertEquals(app.getString(R.string.app_name) + app.getString(R.string.app_title_aux), ((TextView) d.findViewById(R.id.detail_title)).getText().toString());
        assertEquals(app.getString(R.string.app_use_time) + total, ((TextView) d.findViewById(R.id.detail_time)).getText().toString());
        c.destroy();
    }

    @Test
    public void leavingWhileListLoadsDropsTheLoad() {
        List<Runnable> loading = new ArrayList<>();
        // Loads are collected instead of run, so the activity can be torn down while its loading
        // dialog is still showing.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        PrefsHelper.setIsFirst(app, 1);
        ActivityController<MyTabActivity> c = Robolectric.buildActivity(MyTabActivity.class, new Intent(app, MyTabActivity.class)).setup();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("正在加载程序信息...", ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
        c.pause().stop().destroy();
        assertFalse(d.isShowing());
        // The loads run only after destroy; they must not start the time service.
        loading.forEach(Runnable::run);
        idle(0);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void timeServiceDestroyedWhileComputingPostsNoMoreTicks() {
        List<Runnable> computing = new ArrayList<>();
        // The computation is held back, and the service is destroyed before it runs.
        ShadowPausedAsyncTask.overrideExecutor(computing::add);
        s = Robolectric.buildService(MyTimeService.class, new Intent(app, MyTimeService.class)).create();
        idle(0);
        s.destroy();
        computing.forEach(Runnable::run);
        // The held computation still logs once, but nothing after it is scheduled, so thirty
        // minutes later the count stays at 1.
        idle(30);
        assertEquals(1, ticks());
        assertFalse(MyTimeService.isRunning());
    }

    @Test
    public void timeServiceComputesEveryTenMinutesUntilSixHours() {
        s = Robolectric.buildService(MyTimeService.class, new Intent(app, MyTimeService.class)).create();
        assertEquals(1, shadowOf(s.get()).getLastForegroundNotificationId());
        assertTrue(MyTimeService.isRunning());
        idle(0);
        // The first computation runs as soon as the looper idles, and the next one comes ten
        // minutes later.
        assertEquals(1, ticks());
        idle(10);
        assertEquals(2, ticks());
        s.destroy();
        assertFalse(MyTimeService.isRunning());
        // Once destroyed, the service schedules no further computations.
        idle(10);
        assertEquals(2, ticks());

        // With six hours of usage, the new service computes once, sets reminder6 and stops, so
        // thirty minutes add only one tick (3 in all).
        use(6 * HOUR);
        s = Robolectric.buildService(MyTimeService.class, new Intent(app, MyTimeService.class)).create();
        idle(30);
        assertEquals(3, ticks());
        assertTrue(PrefsHelper.getReminder6(app));
        s.destroy();

        // Without usage access, a fresh service computes nothing, and the count stays at 3.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        s = Robolectric.buildService(MyTimeService.class, new Intent(app, MyTimeService.class)).create();
        idle(30);
        assertEquals(3, ticks());
    }

    @Test
    public void laterDayStoresDateAndClearsReminders() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        int today = Integer.parseInt(f.format(new Date(System.currentTimeMillis())));
        // Yesterday is now minus 24 hours, in the same yyyyMMdd int form as today.
        int yesterday = Integer.parseInt(f.format(new Date(System.currentTimeMillis() - 24 * HOUR)));
        // A stored yesterday must be replaced by today and clear both reminders, while a stored
        // today keeps them set.
        for (int stored : new int[]{yesterday, today}) {
            PrefsHelper.setDate(app, stored);
            PrefsHelper.setReminder4(app, true);
            PrefsHelper.setReminder6(app, true);
            Robolectric.buildActivity(MyAppDetailActivity.class, new Intent(app, MyAppDetailActivity.class)).setup();
            assertEquals(today, PrefsHelper.getDate(app));
            assertEquals(stored == today, PrefsHelper.getReminder4(app));
            assertEquals(stored == today, PrefsHelper.getReminder6(app));
        }
    }
}
