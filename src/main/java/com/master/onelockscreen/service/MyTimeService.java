/*
 * Foreground service that runs a retry loop over app usage data. startTimer posts one tick through
 * the Handler, each tick runs an UpdateTask that loads the usage list in the background, and back
 * on the main thread the task calls handlePushPermission with the total foreground hours. If that
 * returns false, the same timerTask is posted again ten minutes later, and if true the loop stops.
 * The static running flag reports whether the service is alive, and onDestroy clears it and ends
 * the loop.
 */
package com.master.onelockscreen.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.dalnolin.pseudo.notification.NotificationHelper;
import com.dalnolin.pseudo.notification.SwitchState;
import com.dalnolin.pseudo.notification.UsageStatsHelper;

public final class MyTimeService extends Service {

    private Handler handler = new Handler();

    private Runnable timerTask;

    private AsyncTask<Void, Void, String> updateTask;

    public final static Companion companion = new Companion();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.INSTANCE.createServiceChannel(getApplicationContext());
            // From Android O on, startForeground with notification id 1 keeps the service in the
            // foreground, and the channel is created first because the notification is posted on
            // it.
            startForeground(1, NotificationHelper.INSTANCE.buildTimerNotification(getApplicationContext()));
        }

        startTimer();
    }

    private void startTimer() {
        // Starts only when SwitchState is enabled and no timerTask exists yet; timerTask is never
        // cleared, so a later call posts nothing.
        if (SwitchState.INSTANCE.isEnabled(getApplicationContext()) && timerTask == null) {
            Runnable runnable = () -> tick(this);
            this.timerTask = runnable;
            handler.post(runnable);
        }
    }

    private static final void tick(MyTimeService service) {
        Log.e("计算", "一次");
        running = true;
        // Keeps the running task so onDestroy can cancel it.
        service.updateTask = service.new UpdateTask().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // Removes pending ticks and cancels a running task so the loop ends with the service.
        handler.removeCallbacksAndMessages(null);
        if (updateTask != null) {
            updateTask.cancel(false);
        }
    }

    public static final Handler getHandler(MyTimeService serviceClass){
        return serviceClass.handler;
    }

    public static final Runnable getRunnable(MyTimeService serviceClass){
        return serviceClass.timerTask;
    }

    public static final boolean isRunning() {
        return running;
    }

    private static boolean running;

    /**
     * 后台刷新数据，检查未通过时十分钟后再次执行
     */
    public final class UpdateTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... p0) {
            UsageStatsHelper.INSTANCE.getAppUsageList(getApplicationContext());
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (!UsageStatsHelper.INSTANCE.handlePushPermission(getApplicationContext(), UsageStatsHelper.INSTANCE.getTotalForegroundHours())) {
                // 10 * 60 * 1000 = 600000 ms, which is ten minutes; reposting the same timerTask
                // makes the next tick start a fresh UpdateTask.
                handler.postDelayed(timerTask, 10 * 60 * 1000);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean isRunning() {
            return MyTimeService.isRunning();
        }
    }
}
