/*
 * Robolectric tests of the usage rules, as seen through UsageStatsHelper and AppDetailActivity.
 * They cover the daily reset of the reminder flags, duration and byte text at unit boundaries,
 * merging of a package's daily records, clamping of launch counts, and which hours post a
 * reminder. Usage records come from UsageBase.use and the shadow UsageStatsManager.
 */
package com.master.onelockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;

import com.dalnolin.pseudo.notification.UsageStatsHelper;
import com.master.onelockscreen.activity.AppDetailActivity;
import com.master.onelockscreen.bean.MyAppEntity;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

public class UsageRulesTest extends UsageBase {

    /**
     * Sets both reminder flags together, so a test can see whether something cleared them.
     */
    private void remind(boolean on) {
        PrefsHelper.setReminder4(app, on);
        PrefsHelper.setReminder6(app, on);
    }

    @Test
    public void laterDayStoresDateAndClearsReminders() {
        Robolectric.buildActivity(AppDetailActivity.class).setup();
        int today = PrefsHelper.getDate(app);
        // Moving the stored date back one day makes the next open count as a new day: the date is
        // rewritten to today and both flags are cleared. A later open on the same day keeps the
        // flags.
        PrefsHelper.setDate(app, today - 1);
        remind(true);
        Robolectric.buildActivity(AppDetailActivity.class).setup();
        assertEquals(today, PrefsHelper.getDate(app));
        assertFalse(PrefsHelper.getReminder4(app) || PrefsHelper.getReminder6(app));
        remind(true);
        Robolectric.buildActivity(AppDetailActivity.class).setup();
        assertEquals(today, PrefsHelper.getDate(app));
        assertTrue(PrefsHelper.getReminder4(app) && PrefsHelper.getReminder6(app));
    }

    @Test
    public void durationTextAtEachUnitBoundary() {
        // 10 * H + 61_000 is 36,061,000 ms, which is ten hours, one minute and one second; 999 ms
        // is expected to give an empty text.
        long[] ms = {999, 1000, 59_999, 60_000, H - 1, H, 10 * H + 61_000};
        String[] txt = {"", "01秒", "59秒", "01分00秒", "59分59秒", "1小时00分00秒", "10小时01分01秒"};
        for (int i = 0; i < ms.length; i++) use("p" + i, "P" + i, ms[i], 1);
        List<MyAppEntity> list = UsageStatsHelper.INSTANCE.getAppUsageList(app);
        // The list is read from its end, so the 999 ms app must sit at index 6; the test expects
        // apps sorted by longest time first.
        for (int i = 0; i < ms.length; i++) assertEquals(txt[i], list.get(ms.length - 1 - i).getTimeStr());
    }

    @Test
    public void overlappingDailyBucketsCountTodaysOnce() {
        use("a.b", "Alpha", 5 * H, 1);
        long now = System.currentTimeMillis();
        // This adds a second daily record for the same package, stamped now, with one hour. The
        // expected total is that hour, not 5 h + 1 h = 6 h, and the package appears once.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName("a.b").setFirstTimeStamp(now).setLastTimeStamp(now).setTotalTimeInForeground(H).build());
        List<MyAppEntity> list = UsageStatsHelper.INSTANCE.getAppUsageList(app);
        assertEquals(1, list.size());
        assertEquals(H, list.get(0).getTime());
        assertEquals(H, UsageStatsHelper.INSTANCE.getTotalForegroundMillis());
    }

    @Test
    public void launchCountBelowOneIsZero() {
        // Launch counts of −2 and 0 are both expected as 0, while 5 stays 5; the order a, b, c
        // follows the falling times 3000, 2000, 1000.
        use("a", "A", 3000, -2);
        use("b", "B", 2000, 0);
        use("c", "C", 1000, 5);
        List<MyAppEntity> list = UsageStatsHelper.INSTANCE.getAppUsageList(app);
        assertArrayEquals(new Object[] {0, 0, 5}, list.stream().map(MyAppEntity::getUseCount).toArray());
    }

    @Test
    public void byteTextPerUnit() throws Exception {
        // formatBytes is private, so the test calls it by reflection.
        Method f = UsageStatsHelper.class.getDeclaredMethod("formatBytes", long.class);
        f.setAccessible(true);
        long k = 1024, m = k * k;
        // Under 1024 bytes the text is plain bytes, and KB has no decimals. MB and GB have two
        // decimals: 1076 KB is 1076 / 1024 ≈ 1.05 MB. One byte short of 1 GB is expected as
        // 1023.99MB, so the last digit is cut, not rounded up.
        long[] b = {1023, k, m - 1, m, 1076 * k, k * m - 1, k * m, 1076 * m};
        String[] t = {"1023B", "1KB", "1023KB", "1.00MB", "1.05MB", "1023.99MB", "1.00GB", "1.05GB"};
        for (int i = 0; i < b.length; i++) assertEquals(t[i], f.invoke(UsageStatsHelper.INSTANCE, b[i]));
    }

    @Test
    public void reminderRangesPostOncePerFlag() {
        UsageStatsHelper h = UsageStatsHelper.INSTANCE;
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        ShadowNotificationManager s = shadowOf(nm);
        // Hour 3 posts nothing, and hour 4 posts the lock-screen reminder. Hour 5 posts nothing,
        // hour 6 posts the time-is-up notice and returns true, and hour 7 returns true without
        // posting again.
        assertFalse(h.handlePushPermission(app, 3));
        assertEquals(0, s.size());
        assertFalse(h.handlePushPermission(app, 4));
        assertEquals(app.getString(R.string.please_lock_screen), title(notice()));
        nm.cancelAll();
        assertFalse(h.handlePushPermission(app, 5));
        assertEquals(0, s.size());
        assertTrue(h.handlePushPermission(app, 6));
        assertEquals(app.getString(R.string.time_is_up), title(notice()));
        nm.cancelAll();
        assertTrue(h.handlePushPermission(app, 7));
        assertEquals(0, s.size());
    }
}
