/*
 * Handles a broadcast by posting an analytics event through UMPostUtils with the application
 * context, then shows a short toast on the receiving context.
 */
package com.master.onelockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenvivel.umlibrary.UMPostUtils;

/**
 * Logs the shortcut-created event, then shows a short toast.
 */
public final class MyShortcutReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        UMPostUtils.INSTANCE.onEvent(context.getApplicationContext(), "creat_icon");
        Toast.makeText(context, "创建成功", Toast.LENGTH_SHORT).show();
    }
}
