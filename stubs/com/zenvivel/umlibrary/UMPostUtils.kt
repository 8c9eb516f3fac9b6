// Stand-in for the analytics SDK's UMPostUtils: each call is logged under the tag "UMPostUtils"
// and nothing is sent anywhere.
package com.zenvivel.umlibrary

import android.app.Activity
import android.content.Context
import android.util.Log

object UMPostUtils {
    private const val TAG = "UMPostUtils"

    fun init(context: Context) = Log.i(TAG, "init ${context.packageName}")

    fun setDebugLog(debug: Boolean) = Log.i(TAG, "setDebugLog $debug")

    fun onEvent(context: Context, event: String) = Log.i(TAG, "onEvent $event")

    fun onEventMap(context: Context, event: String, map: Map<String, String>) = Log.i(TAG, "onEventMap $event $map")

    fun onActivityResume(activity: Activity) = Log.i(TAG, "onActivityResume ${activity.localClassName}")

    fun onActivityPause(activity: Activity) = Log.i(TAG, "onActivityPause ${activity.localClassName}")

    fun onFragmentResume(activity: Activity, page: String) = Log.i(TAG, "onFragmentResume $page")

    fun onFragmentPause(activity: Activity, page: String) = Log.i(TAG, "onFragmentPause $page")

    fun onKillProcess(context: Context) = Log.i(TAG, "onKillProcess")

    fun submitPolicyGrant(context: Context, granted: Boolean) = Log.i(TAG, "submitPolicyGrant $granted")
}
