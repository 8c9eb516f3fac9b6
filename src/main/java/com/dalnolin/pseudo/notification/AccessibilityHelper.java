/*
 * Holds one process-wide AccessibilityService reference so that other code can trigger global
 * actions through it. The single instance can be reached through the static getInstance and also
 * through Companion.getInstance, which delegates to it. setService must run before
 * performGlobalAction, because the field starts out null.
 */
package com.dalnolin.pseudo.notification;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.RequiresApi;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class AccessibilityHelper {
    private static final AccessibilityHelper INSTANCE = new AccessibilityHelper();
    public static final Companion Companion;
    /**
     * Only setService assigns this field, and nothing here clears it, so it keeps the last service
     * passed in.
     */
    private AccessibilityService service;

    public static final class Companion {
        private Companion() {
        }

        public final AccessibilityHelper getInstance() {
            return AccessibilityHelper.getInstance();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        Companion = new Companion(null);
    }

    private AccessibilityHelper() {
    }

    public final void setService(AccessibilityService accessibilityService) {
        Intrinsics.checkParameterIsNotNull(accessibilityService, "service");
        this.service = accessibilityService;
    }

    public static final AccessibilityHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the service's own result for the action code i, unchanged.
     */
    public final boolean performGlobalAction(int i) {
        AccessibilityService accessibilityService = this.service;
        // Throws a NullPointerException if setService has not been called yet, instead of
        // returning false.
        Intrinsics.checkNotNull(accessibilityService);
        return accessibilityService.performGlobalAction(i);
    }

    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        // The event is checked for null and is otherwise not read.
        Intrinsics.checkParameterIsNotNull(accessibilityEvent, "event");
    }
}
