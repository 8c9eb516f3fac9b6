/*
 * Foreground service that repeatedly gathers app usage statistics and passes the total foreground
 * hours to UsageStatsHelper.handlePushPermission. onCreate marks the service running, shows the
 * foreground notification on Android O and later, and starts the cycle through startCalc. Each run
 * of calcRunnable launches a UsageTask, which reads usage on a background thread and then checks
 * the hours on the main thread. While that check returns false, the runnable is posted again ten
 * minutes later. The static running flag, exposed through Companion, lets other code see whether
 * the service is alive.
 */
package com.master.onelockscreen.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.dalnolin.pseudo.notification.NotificationHelper;
import com.dalnolin.pseudo.notification.SwitchState;
import com.dalnolin.pseudo.notification.UsageStatsHelper;

/**
 *每10分钟进行一次计算
 *
 */
public final class TimeService extends Service {
    public static final TimeServiceCompanion Companion = new TimeServiceCompanion(null);
    /**
     * Static so it can be read through Companion without a service instance; set true in onCreate
     * and on each run, and false in onDestroy.
     */
    private static boolean running;
    private Runnable calcRunnable;
    private AsyncTask<Void, Void, String> usageTask;
    /**
     * Created on the thread running onCreate, which for a service is the main thread, so the
     * runnable and its reposts run there.
     */
    private Handler handler = new Handler();

    public final class UsageTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            Intrinsics.checkNotNullParameter(params, "p0");
            UsageStatsHelper.INSTANCE.getAppUsageList(getApplicationContext());
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A true result ends the cycle; false reposts the same runnable after 600000 ms, which
            // is 10 minutes.
            if (!UsageStatsHelper.INSTANCE.handlePushPermission(getApplicationContext(), UsageStatsHelper.INSTANCE.getTotalForegroundHours())) {
                TimeService.this.handler.postDelayed(TimeService.this.calcRunnable, 600000L);
            }
        }
    }

    public static final class TimeServiceCompanion {
        private TimeServiceCompanion() {
        }

        public TimeServiceCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isRunning() {
            return TimeService.running;
        }

        public final void setRunning(boolean value) {
            TimeService.running = value;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
        running = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.INSTANCE.createServiceChannel(getApplicationContext());
            // startForeground needs a non-zero notification id, and 1 is used here.
            startForeground(1, NotificationHelper.INSTANCE.buildTimerNotification(getApplicationContext()));
        }
        startCalc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // Drops any queued rerun and cancels a running task, so no new calculation is posted after
        // destruction.
        this.handler.removeCallbacksAndMessages(null);
        if (this.usageTask != null) {
            this.usageTask.cancel(false);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startCalc() {
        // The null check means repeated calls reuse the one loop instead of starting a second;
        // with the switch off, nothing is scheduled.
        if (SwitchState.INSTANCE.isEnabled(getApplicationContext()) && this.calcRunnable == null) {
            this.calcRunnable = new Runnable() {
                @Override
                public final void run() {
                    Log.e("计算", "一次");
                    TimeService.Companion.setRunning(true);
                    // The task is kept so that onDestroy can cancel it.
                    usageTask = new UsageTask().execute(new Void[0]);
                }
            };
            this.handler.post(this.calcRunnable);
        }
    }
}
