/*
 * Static accessors over one private SharedPreferences file named ValueConfig. It holds first-run
 * and shortcut int flags, a yyyyMMdd day stamp, two reminder booleans and the data-share switch.
 * Each getter reopens the file by name and returns a fixed default when the key is absent: 0 for
 * ints, false for reminders and true for SHARE_OPEN. Each setter writes through apply(), so later
 * reads in the same process see the new value at once while the disk write is queued. BaseActivity
 * uses the date and reminder keys together to clear reminders once per day.
 */
package com.master.onelockscreen;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsHelper {
    /**
     * Holds no state; because the methods are static, calls written as
     * PrefsHelper.INSTANCE.getDate resolve to the static methods.
     */
    public static final PrefsHelper INSTANCE = new PrefsHelper();

    private static final String PREFS_NAME = "ValueConfig";
    private static final String KEY_IS_FIRST = "isFirst";
    private static final String KEY_HAS_SHORTCUT = "Has_Shortcut";
    private static final String KEY_REMINDER_4 = "Reminder4";
    private static final String KEY_REMINDER_6 = "Reminder6";
    private static final String KEY_DATE = "Date";

    private PrefsHelper() {
    }

    public static void setDate(Context context, int value) {
        // checkNotNullParameter throws at once when context is null, before any preference access.
        Intrinsics.checkNotNullParameter(context, "context");
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_DATE, value)
                .apply();
    }

    public static void setHasShortcut(Context context, int value) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_HAS_SHORTCUT, value)
                .apply();
    }

    public static int getHasShortcut(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_HAS_SHORTCUT, 0);
    }

    /**
     * The key is a literal rather than a constant, so setShareOpen and getShareOpen must keep the
     * same spelling.
     */
    public static void setShareOpen(Context context, boolean shareOpen) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean("SHARE_OPEN", shareOpen)
                .apply();
    }

    public static int getIsFirst(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_IS_FIRST, 0);
    }

    public static boolean getShareOpen(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The default of true means sharing counts as open until a false is explicitly stored.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean("SHARE_OPEN", true);
    }

    public static void setReminder4(Context context, boolean reminder) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_REMINDER_4, reminder)
                .apply();
    }

    public static void setReminder6(Context context, boolean reminder) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_REMINDER_6, reminder)
                .apply();
    }

    /**
     * 0 means no stamp was ever written; BaseActivity treats that as the first launch.
     */
    public static int getDate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_DATE, 0);
    }

    /**
     * Both reminder flags read false until set, and BaseActivity resets them to false on a new
     * day.
     */
    public static boolean getReminder4(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_REMINDER_4, false);
    }

    public static boolean getReminder6(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_REMINDER_6, false);
    }

    public static void setIsFirst(Context context, int value) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_IS_FIRST, value)
                .apply();
    }
}
