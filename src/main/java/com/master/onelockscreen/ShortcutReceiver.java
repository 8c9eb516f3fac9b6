/*
 * Broadcast receiver that, for any intent it receives, logs a creat_icon event with the
 * application context and shows a short confirmation toast; the intent's contents are never read.
 */
package com.master.onelockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import com.zenvivel.umlibrary.UMPostUtils;

public final class ShortcutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        UMPostUtils.INSTANCE.onEvent(context.getApplicationContext(), "creat_icon");
        Toast.makeText(context, "创建成功", Toast.LENGTH_SHORT).show();
    }
}
