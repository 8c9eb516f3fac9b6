/*
 * Entry activity that either runs a first-launch privacy dialog or locks the screen right away and
 * then closes itself. On first launch, confirming the dialog initializes the remote KGS switch and
 * opens TabActivity, while cancelling exits the process. Otherwise, routeToLockScreen picks one of
 * three lock paths by OS version and device checks: NewLockActivity, a broadcast to the
 * accessibility service, or the device admin's lockNow. It may also start TimeService. lockPending
 * connects the lock request to onResume, which finishes the activity when the user returns. The
 * KGS result decides whether TweetyBird callbacks get registered, and each resume and pause
 * reports page events to UMPostUtils and GeshuManager.
 */
package com.master.onelockscreen.activity

import android.annotation.TargetApi
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Toast

import com.appannie.tbird.sdk.TweetyBird
import com.appannie.tbird.sdk.callback.ITweetyBirdCallback
import com.appannie.tbird.sdk.callback.IValueUpdateCallback
import com.dalnolin.pseudo.notification.PrivacyDialog
import com.dalnolin.pseudo.notification.SwitchState
import com.dalnolin.pseudo.notification.UsageStatsHelper
import com.dalnolin.pseudo.utils.ChannelUtils
import com.zenvivel.umlibrary.UMPostUtils
import com.dtbus.ggs.KGSManager
import com.idotools.gexianglibrary.GexiangCallback
import com.idotools.gexianglibrary.GexiangManager
import com.ido.geshulibrary.GeshuManager
import com.master.onelockscreen.LockPermission
import com.master.onelockscreen.PrefsHelper
import com.master.onelockscreen.R
import com.master.onelockscreen.service.MyAccessibilityService
import com.master.onelockscreen.service.TimeService

class MainActivity : BaseActivity(), GexiangCallback {

    private var componentName: ComponentName? = null
    /**
     * Set in initViews. lockOrRequestAdmin and onActivityResult dereference it with !!, so they
     * depend on initViews having run.
     */
    private var devicePolicyManager: DevicePolicyManager? = null
    /** Set once a lock has been started; the activity finishes on its next resume. */
    private var lockPending: Boolean = false

    /**
     * Becomes true on the first onResume and is never cleared there. onDestroy reads it.
     */
    private var isResumed = false

    private val SDK_INT = Build.VERSION.SDK_INT

    companion object {
        // Request code for the device admin activation flow.
        private const val requestCode: Int = 66

        /**
         * Called from the KGS listener's onResult, and only when getKGStatus(annie, …) returns
         * true.
         */
        fun initTweetyBirdFor(activity: MainActivity) = activity.initTweetyBird()

        fun initKgsFor(activity: MainActivity) = activity.initKgsSwitch()

        fun startTweetyBirdFor(activity: MainActivity) = activity.startTweetyBird()
    }

    private fun initTweetyBird() {
        // onReady starts TweetyBird only when getShareOpen is true and it is not already started,
        // and it stops TweetyBird when the preference is off. A preference change therefore takes
        // effect at the next onReady.
        TweetyBird.registerTweetyBirdCallback(
            object : ITweetyBirdCallback {
                override fun onReady() {
                    Log.e("annie", "ShareAnnieSwitch=" + PrefsHelper.getShareOpen(applicationContext).toString())
                    if (PrefsHelper.getShareOpen(applicationContext)) {
                        Log.e(
                            "annie",
                            "annieIsStarted=" + TweetyBird.isStarted(application).toString()
                        )
                        if (!TweetyBird.isStarted(application)) {
                            startTweetyBirdFor(this@MainActivity)
                        }
                    } else {
                        TweetyBird.stop(application, StopCallback())
                    }
                }
            }
        )
    }

    private fun initKgsSwitch() {
        KGSManager.run {
            val packageValue = packageName
            val channel = ChannelUtils.getChannel(applicationContext)
            val code = ChannelUtils.getChannelCode(applicationContext)
            // Only onResult does anything. onSucess and onFailure are empty, so whether TweetyBird
            // is registered depends only on the status checked there.
            KGSManager(applicationContext, packageValue, channel, code).initSwitchState(
                object : KGSManager.Listener {
                    override fun onSucess() {
                    }

                    override fun onFailure() {
                    }

                    override fun onResult() {
                        if (KGSManager.getKGStatus(annie, applicationContext)) {
                            initTweetyBirdFor(this@MainActivity)
                        }
                    }
                }
            )
        }
    }

    /**
     * Locks the screen through the path the device supports: [NewLockActivity],
     * the accessibility service, or the device admin.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun routeToLockScreen() {
        if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val map = HashMap<String, String>()
            // Reports the SwitchState as the string "true" or "false" under the "usage_switch"
            // event.
            map["switch"] = SwitchState.isEnabled(applicationContext).toString()
            UMPostUtils.onEventMap(applicationContext, "usage_switch", map)
        }

        // Runs on every lock route, so every launch that reaches this point queries the KGS switch
        // again.
        initKgsSwitch()
        // Android 8–9 or an affected OPPO device goes to NewLockActivity. Android 10 and later
        // uses the accessibility service. Every other version uses the device admin.
        if (!UsageStatsHelper.isAndroid8To9() && !UsageStatsHelper.isOppoAffected()) {
            if (UsageStatsHelper.isAndroid10OrLater()) {
                // Set before the branch, so the activity also finishes when the user comes back
                // from the accessibility settings.
                lockPending = true
                if (UsageStatsHelper.isAccessibilityServiceEnabled(applicationContext)) {
                    sendBroadcast(Intent(MyAccessibilityService.Companion.lockServiceAction))
                } else {
                    startActivity(Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS))
                    // The guide starts after the settings screen, so it opens above settings.
                    var intent = Intent(applicationContext, GuideActivity::class.java)
                    startActivity(intent)
                }
            } else {
                // lockPending is set inside only after lockNow succeeds. On the admin request
                // path, onActivityResult handles finishing instead.
                lockOrRequestAdmin()
            }
        } else {
            lockPending = true
            startActivity(Intent(this, NewLockActivity::class.java))
            // Removes the transition animation so the handoff to the lock screen shows no
            // animation.
            overridePendingTransition(0, 0)
        }
    }

    override fun getLayoutId(): Int = R.layout.splash_activity

    private fun startTweetyBird() = TweetyBird.start(application, StartCallback())

    private class StopCallback : IValueUpdateCallback {
        override fun updateFailed() {
            Log.e("annie", "stopFailed")
        }

        override fun updateSucceeded() {
            Log.e("annie", "stopSucceeded")
        }
    }

    private class StartCallback : IValueUpdateCallback {
        override fun updateFailed() {
            Log.e("annie", "startFailed")
        }

        override fun updateSucceeded() {
            Log.e("annie", "startSucceeded")
        }

    }

    override fun onGexiangResult(result: String?) {
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * Returns the LockPermission admin component instead of this activity's own, and builds a
     * fresh one into componentName on every call.
     */
    override fun getComponentName(): ComponentName? {
        componentName = ComponentName(this, LockPermission::class.java)
        return componentName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code is ignored. The toast appears only if admin is now active, but the
        // activity finishes either way.
        if (requestCode == MainActivity.requestCode) {
            if (devicePolicyManager!!.isAdminActive(getComponentName()!!)) {
                Toast.makeText(this, getString(R.string.holiday_admin_request_successful), Toast.LENGTH_LONG).show()
            }
            finish()
        }
    }

    override fun initViews() {
        devicePolicyManager = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        // When getIsFirst returns 0 on Lollipop or later, only the privacy dialog runs, and this
        // launch skips the lock routing and TimeService.
        if (PrefsHelper.getIsFirst(applicationContext) == 0 && SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PrivacyDialog.showPrivacyTips(
                this,
                object : PrivacyDialog.DialogCallback {
                    override fun onConfirm() {
                        initKgsFor(this@MainActivity)
                        this@MainActivity.startActivity(Intent(this@MainActivity, TabActivity::class.java))
                        finish()
                    }

                    override fun onCancel() {
                        // Reports the process kill before System.exit ends the app.
                        UMPostUtils.onKillProcess(applicationContext)
                        System.exit(0)
                    }
                }
            )
        } else {
            routeToLockScreen()
            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // TimeService starts only when it is not already running and at least one of the
                // getReminder4 or getReminder6 preferences is false.
                if (!TimeService.Companion.isRunning) {
                    if (!PrefsHelper.getReminder4(applicationContext) || !PrefsHelper.getReminder6(applicationContext)) {
                        startService(Intent(this, TimeService::class.java))
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        GexiangManager.getInstance().onActivityDestroy(this)
        // Because isResumed stays true after any resume, this extra pause report is sent only if
        // the activity was destroyed without ever resuming.
        if (!isResumed) {
            UMPostUtils.onActivityPause(this)
            isResumed = false
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
        // Pairs with onPageStart in onResume.
        GeshuManager.getInstance().onPageEnd("MainActivity")
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        UMPostUtils.onActivityResume(this)
        UMPostUtils.onEvent(this, "click")
        GeshuManager.getInstance().onEvent("click")
        GeshuManager.getInstance().onPageStart("MainActivity")

        // After a lock was started, the next resume (returning from NewLockActivity, settings or a
        // lockNow) closes this activity.
        if (lockPending) {
            finish()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    private fun lockOrRequestAdmin() {
        // Locks immediately if admin rights are active. Otherwise it opens the system admin
        // prompt, whose result comes back to onActivityResult under request code 66.
        if (devicePolicyManager!!.isAdminActive(getComponentName()!!)) {
            devicePolicyManager!!.lockNow()
            lockPending = true
        } else {
            val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, getComponentName())
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.holiday_admin_request_description))
            startActivityForResult(intent, MainActivity.requestCode)
        }
    }

}
