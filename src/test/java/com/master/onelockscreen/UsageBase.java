/*
 * Base for the usage-statistics tests. Setup resets NotificationHelper and UsageStatsHelper
 * statics, marks TimeService as not running and runs AsyncTask work inline. It also grants
 * storage, phone and location permissions, grants usage access and sets the first-run preference
 * to 1. The helpers then fake installed packages and usage records, and read back the posted
 * notification and view texts.
 */
package com.master.onelockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.dalnolin.pseudo.notification.NotificationHelper;
import com.dalnolin.pseudo.notification.UsageStatsHelper;
import com.master.onelockscreen.service.TimeService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public abstract class UsageBase extends AppTest {
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    protected static final long H = 3600_000L;
    @Before
    public void setUpUsage() throws Exception {
        clear(NotificationHelper.class, "notificationManager", "serviceChannel", "titleChannel");
        clear(UsageStatsHelper.class, "networkStatsManager");
        TimeService.Companion.setRunning(false);
        // Running AsyncTask work on the calling thread makes background loads finish before the
        // next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        access(true);
        PrefsHelper.setIsFirst(app, 1);
    }

    protected void access(boolean on) {
        // MODE_IGNORED denies usage access, because SwitchState.isEnabled counts only MODE_ALLOWED
        // as granted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                app.getPackageName(), on ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    protected Notification notice() {
        // Reads the notification posted with id 1, the id the reminder checks expect.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    protected static String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    protected static String text(Object root, int id) {
        // Looks the view up from an Activity or from a View root; the id must name a TextView, or
        // the cast throws.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** A null label leaves the package unknown to the package manager. */
    protected void use(String pkg, String label, long millis, int launches) {
        if (label != null) {
            // Installing a PackageInfo with a nonLocalizedLabel gives the package manager a label
            // to return for this package.
            PackageInfo pi = new PackageInfo();
            pi.packageName = pkg;
            pi.applicationInfo = new ApplicationInfo();
            pi.applicationInfo.packageName = pkg;
            pi.applicationInfo.nonLocalizedLabel = label;
            shadowOf(app.getPackageManager()).installPackage(pi);
        }
        UsageStats s = new UsageStats();
        s.mPackageName = pkg;
        // An end time of Long.MAX_VALUE puts the record's end after the start of any queried
        // range; the record goes into the daily bucket.
        s.mEndTimeStamp = Long.MAX_VALUE;
        s.mTotalTimeInForeground = millis;
        s.mLaunchCount = launches;
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY, s);
    }
}
