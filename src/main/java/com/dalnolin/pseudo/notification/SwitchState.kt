package com.dalnolin.pseudo.notification

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

/**
 * Whether the user has given this app usage access, which the usage statistics need.
 */
object SwitchState {

    fun isEnabled(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }
}
