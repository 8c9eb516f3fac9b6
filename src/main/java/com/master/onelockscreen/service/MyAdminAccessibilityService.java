/*
 * Accessibility service that locks the screen on request. While it lives, a receiver listens for
 * the LOCK_SERVICE_ACTION broadcast and asks AccessibilityHelper to perform the global lock
 * action. On creation it hands itself to AccessibilityHelper and then forwards every accessibility
 * event there, so the helper acts through this service instance.
 */
package com.master.onelockscreen.service;

import android.accessibilityservice.AccessibilityService;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.RequiresApi;

import com.dalnolin.pseudo.notification.AccessibilityHelper;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class MyAdminAccessibilityService extends AccessibilityService {

    private Context appContext;

    // 锁屏广播接收器
    private final LockReceiver lockReceiver = new LockReceiver();
    /**
     * serviceAction is a static constant, so it is already set when this instance field is built,
     * even though it is declared further down.
     */
    private final IntentFilter filter = new IntentFilter(serviceAction);

    public static final Companion companion = new Companion();

    private static final String serviceAction = "LOCK_SERVICE_ACTION";

    @Override
    public void onCreate() {
        super.onCreate();
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out, and onDestroy unregisters this
        // same receiver so it does not outlive the service.
        registerReceiver(lockReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        appContext = getApplicationContext();

        AccessibilityHelper.Companion.getInstance().setService(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(lockReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed.
        return Service.START_STICKY;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        AccessibilityHelper.Companion.getInstance().onAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public void onInterrupt() {

    }

    /**
     * 广播接收器，接收到广播后执行锁屏操作
     */
    private final class LockReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AccessibilityHelper.Companion.getInstance().performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Lets other code build the lock broadcast with the same action string the filter matches.
         */
        public final String getServiceAction() {
            return serviceAction;
        }


    }
}
