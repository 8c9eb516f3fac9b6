/*
 * Tests TimeService through helpers from UsageBase that fake usage, toggle usage access and read
 * notification titles. Each computation is counted as a log entry under "计算", read after the main
 * looper has been idled by a given number of minutes.
 */
package com.master.onelockscreen.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.master.onelockscreen.R;
import com.master.onelockscreen.UsageBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class TimeServiceTest extends UsageBase {

    /**
     * Creates the service, checks its running flag and its foreground notification title, and
     * idles once so the first posted step runs.
     */
    private ServiceController<TimeService> start() {
        ServiceController<TimeService> c = Robolectric.buildService(TimeService.class).create();
        assertTrue(TimeService.Companion.isRunning());
        assertEquals("正在记录使用时长", title(shadowOf(c.get()).getLastForegroundNotification()));
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static int ticksAfter(int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
        return ShadowLog.getLogsForTag("计算").size();
    }

    @Test
    public void computesAtOnceThenEveryTenMinutesUntilSixHourReminder() {
        // Trace: 5 H of usage gives tick 1 and please_lock_screen. After 9 minutes the count is
        // still 1, and at minute 10 it becomes 2. Another H brings usage to 6 H, so tick 3 posts
        // time_is_up and the loop ends; sixty more minutes add nothing.
        use("a.b", "Alpha", 5 * H, 1);
        start();
        assertEquals(1, ticksAfter(0));
        assertEquals(app.getString(R.string.please_lock_screen), title(notice()));
        assertEquals(1, ticksAfter(9));
        assertEquals(2, ticksAfter(1));
        use("c.d", "Beta", H, 1);
        assertEquals(3, ticksAfter(10));
        assertEquals(app.getString(R.string.time_is_up), title(notice()));
        assertEquals(3, ticksAfter(60));
    }

    @Test
    public void destroyStopsLoop() {
        ServiceController<TimeService> c = start();
        assertEquals(1, ticksAfter(0));
        c.destroy();
        assertFalse(TimeService.Companion.isRunning());
        assertEquals(1, ticksAfter(60));

        List<Runnable> computing = new ArrayList<>();
        // A computation held past destroy still logs once (2 in all) but schedules no further
        // ticks.
        ShadowPausedAsyncTask.overrideExecutor(computing::add);
        c = start();
        c.destroy();
        computing.forEach(Runnable::run);
        assertEquals(2, ticksAfter(60));
        assertFalse(TimeService.Companion.isRunning());
    }

    @Test
    public void noLoopWithoutUsageAccess() {
        // Without usage access, the service runs no computations at all.
        access(false);
        start();
        assertEquals(0, ticksAfter(60));
    }
}
