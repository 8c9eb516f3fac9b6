/*
 * Accessibility service that locks the screen when the app sends it a broadcast. onCreate
 * registers a receiver for the action string and hands this service to AccessibilityHelper. Every
 * accessibility event is forwarded to that helper, and the receiver asks the helper to perform the
 * lock as a global action. onDestroy unregisters the receiver, pairing with the registration in
 * onCreate. Other code reads the action string through Companion to build the triggering
 * broadcast.
 */
package com.master.onelockscreen.service;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.RequiresApi;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.dalnolin.pseudo.notification.AccessibilityHelper;

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)

/**
 *  无障碍服务
 */
public final class MyAccessibilityService extends AccessibilityService {
    /**
     * Static holder that exposes the broadcast action, so senders and this filter use the same
     * string.
     */
    public static final LockServiceCompanion Companion = new LockServiceCompanion(null);
    
    private final LockReceiver receiver = new LockReceiver();
    private final IntentFilter filter = new IntentFilter(lockServiceAction);
    /**
     * The filter matches only this action, so a broadcast must carry exactly this string to
     * trigger a lock.
     */
    private static final String lockServiceAction = "LOCK_SERVICE_ACTION";

    private final class LockReceiver extends BroadcastReceiver {
        public LockReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "p1");
            // 收到广播后执行全局动作 8（锁屏）
            AccessibilityHelper.Companion.getInstance().performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
        }
    }

    /**
     * 收到消息
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        AccessibilityHelper.Companion.getInstance().onAccessibilityEvent(event);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from the receiver, so only
        // this app can trigger the lock.
        registerReceiver(this.receiver, this.filter, Context.RECEIVER_NOT_EXPORTED);
        // Registers this service with the helper that the receiver later asks to perform the lock.
        AccessibilityHelper.Companion.getInstance().setService(this);
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.receiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Returns START_STICKY, so the system restarts the service after killing it.
        return START_STICKY;
    }

    /**
     * 锁屏服务
     */
    public static final class LockServiceCompanion {
        private LockServiceCompanion() {
        }

        public LockServiceCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getLockServiceAction() {
            return MyAccessibilityService.lockServiceAction;
        }
    }
}
