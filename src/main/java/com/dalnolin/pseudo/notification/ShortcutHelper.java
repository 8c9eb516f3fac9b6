/*
 * Adds a home-screen shortcut that opens TabActivity, by one of two routes. createShortcut sends
 * the launcher install broadcast, with the name, the icon resource and the launch intent as
 * extras. requestPinShortcut goes through ShortcutManagerCompat when the launcher supports
 * pinning, and passes a PendingIntent for ShortcutReceiver as the success callback. Both methods
 * print and swallow any exception, so callers get no failure signal.
 */
package com.dalnolin.pseudo.notification;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.os.Build;
import android.os.Parcelable;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.dalnolin.pseudo.R;
import kotlin.jvm.internal.Intrinsics;
import com.master.onelockscreen.ShortcutReceiver;
import com.master.onelockscreen.activity.TabActivity;

public final class ShortcutHelper {
    public static final ShortcutHelper INSTANCE = new ShortcutHelper();
    /**
     * Because the id is fixed, repeated pin requests all refer to the same shortcut.
     */
    private static final String shortcutId = "100";

    private ShortcutHelper() {
    }

    // 桌面快捷方式  创建一个快捷启动图标
    public static void createShortcut(final Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        try {
            // sendBroadcast reports nothing back, so a launcher that ignores this action produces
            // no error here.
            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // 不允许重复创建
            intent.putExtra("duplicate", false);
            //快捷方式的名称
            String string = context.getString(R.string.app_name);
            intent.putExtra("android.intent.extra.shortcut.NAME", string);
            Parcelable fromContext = ShortcutIconResource.fromContext(
                    context,
                    R.mipmap.icon_launcherios);
            //快捷方式的图标
            intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", fromContext);
            //快捷方式的动作
            Intent intent2 = new Intent("android.intent.action.MAIN");

            // The launch intent names TabActivity explicitly, so tapping the shortcut opens that
            // activity.
            intent2.setClass(context, TabActivity.class);
            intent2.addCategory("android.intent.category.DEFAULT");
            intent.putExtra("android.intent.extra.shortcut.INTENT", intent2);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @TargetApi(Build.VERSION_CODES.O)
    @SuppressLint("ServiceCast")
    public static void requestPinShortcut(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        try {
            // When pinning is not supported, the method returns silently and does not fall back to
            // createShortcut.
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                Intent primaryIntent = new Intent(context, TabActivity.class);
                // A shortcut intent must carry an action, otherwise building the shortcut fails.
                primaryIntent.setAction(android.content.Intent.ACTION_VIEW);

                ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, shortcutId)
                        .setIcon(IconCompat.createWithResource(context, R.mipmap.icon_launcherios))
                        .setShortLabel(context.getResources().getString(R.string.app_name))
                        .setIntent(primaryIntent)
                        .build();
                Intrinsics.checkExpressionValueIsNotNull(info, "ShortcutInfoCompat.Build\u2026                 .build()");

                // pendingIntent will be invoked when user make a successful action
                Intent newIntent = new Intent(context, ShortcutReceiver.class);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
                // FLAG_IMMUTABLE stops the launcher from filling in fields when it fires the
                // callback.
                PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(
                        context, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                Intrinsics.checkExpressionValueIsNotNull(shortcutCallbackIntent, "shortcutCallbackIntent");
                // The request returns without waiting. ShortcutReceiver gets its broadcast only
                // after the user accepts the pin.
                ShortcutManagerCompat.requestPinShortcut(context, info, shortcutCallbackIntent.getIntentSender());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
