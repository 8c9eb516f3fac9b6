/*
 * Shows a two-tab main screen (apps and about) in a ViewPager kept in step with a CommonTabLayout,
 * and drives a chain of permission prompts. On a first run, initView shows a privacy dialog and
 * then a data-sharing dialog, and builds the tabs only after both are answered; otherwise it
 * builds them at once. advanceStep is a small state machine over step: usage access, shortcut,
 * notifications, then accessibility or device admin, after which step returns to 1. The two
 * pending flags let onResume continue that flow when the user comes back from a settings or guide
 * screen. devicePolicyManager is assigned only in setupTabs, so onActivityResult and the last
 * prompt step need setupTabs to have run first.
 */
package com.master.onelockscreen.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dalnolin.pseudo.helper.DataShareManager
import com.dalnolin.pseudo.notification.PrivacyDialog
import com.dalnolin.pseudo.notification.ShortcutHelper
import com.dalnolin.pseudo.notification.UsageStatsHelper
import com.dalnolin.pseudo.utils.DevicesUtils_Oppo
import com.dalnolin.pseudo.utils.DevicesUtils_Vivo
import com.dalnolin.pseudo.utils.RomChecker
import com.dalnolin.pseudo.utils.StatsRecorder
import com.zenvivel.umlibrary.UMPostUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.master.onelockscreen.LockPermission
import com.master.onelockscreen.MyApplications
import com.master.onelockscreen.PrefsHelper
import com.master.onelockscreen.R
import com.master.onelockscreen.adapter.MyViewPageAdapter
import com.master.onelockscreen.bean.MyTabEntity
import com.master.onelockscreen.fragment.MyAboutFragment
import com.master.onelockscreen.fragment.MyAppsFragment

class MyTabActivity : MyBaseActivity() {
    /**
     * Each fragment is created at most once; setupTabs checks these for null before creating and
     * registering one.
     */
    private var appsFragment: MyAppsFragment? = null
    private var aboutFragment: MyAboutFragment? = null
    /**
     * Set when step 1 sends the user to usage-access settings; the next onResume clears it and
     * asks the apps fragment to recheck its permission.
     */
    private var pendingAppsRefresh = false
    /**
     * Set when runStartupChecks has opened the guide screen; the next onResume clears it and calls
     * runStartupChecks again.
     */
    private var pendingStartupChecks = false
    /**
     * Read by onActivityResult and by the last prompt step, which throw if they run before
     * setupTabs has assigned it.
     */
    private lateinit var devicePolicyManager: DevicePolicyManager
    /**
     * Parallel lists: index i of the titles, both icon lists and the tab entries all describe
     * fragments[i].
     */
    private val fragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>()
    private val tabIcons = ArrayList<Int>()

    private val tabSelectedIcons = ArrayList<Int>()
    private val tabEntries = ArrayList<CustomTabEntity>()
    /**
     * Position in advanceStep: 1 is usage access, 2 is shortcut, 3 is notifications, and any other
     * value is the final accessibility or device-admin prompt.
     */
    private var step = 1
    /**
     * Matched in onActivityResult to recognise the return from the device-admin request made in
     * advanceStep.
     */
    private val adminRequestCode = 33

    override fun getLayoutId() = R.layout.activity_mytab

    override fun initView() {
        val intent = this.intent

        // A true "Notification" extra marks a launch from a push, which is reported as a click
        // event.
        if (intent.getBooleanExtra("Notification", false)) {
            UMPostUtils.onEvent(this.applicationContext, "push_click")
        }
        // When getIsFirst returns 0, the tabs wait for the privacy dialog; accepting it reports
        // the grant and notifies the application object before the next dialog.
        if (PrefsHelper.getIsFirst(this.applicationContext) == 0) {
            PrivacyDialog.showPrivacyTips(this, object : PrivacyDialog.DialogCallback {
                override fun onConfirm() {
                    UMPostUtils.submitPolicyGrant(this@MyTabActivity.application, true)
                    (this@MyTabActivity.application as MyApplications).onPolicyGranted()

                    // Handler() binds to this thread's looper, so the data-sharing dialog appears
                    // on the UI thread 500 ms after the privacy dialog is confirmed.
                    Handler().postDelayed({
                        PrivacyDialog.showOneClickDialog(this@MyTabActivity, object : PrivacyDialog.DialogCallback {
                            override fun onConfirm() {
                                UMPostUtils.onEvent(this@MyTabActivity.applicationContext, "oneclick_da_agree")
                                DataShareManager.setEnabled(this@MyTabActivity.applicationContext, true)
                                // Both answers build the tabs; the choice only sets the
                                // DataShareManager flag and changes the reported event name.
                                setupTabs()
                            }

                            override fun onCancel() {
                                UMPostUtils.onEvent(this@MyTabActivity.applicationContext, "oneclick_da_reject")
                                DataShareManager.setEnabled(this@MyTabActivity.applicationContext, false)
                                setupTabs()
                            }
                        })
                    }, 500)

                }

                // Declining the privacy terms reports the refusal and then ends the whole process
                // with System.exit(0), so the activity never shows its tabs.
                override fun onCancel() {
                    UMPostUtils.submitPolicyGrant(this@MyTabActivity.application, false)
                    UMPostUtils.onKillProcess(this@MyTabActivity.applicationContext)
                    System.exit(0)
                }
            })

        } else {
            setupTabs()
        }
    }

    private fun setupTabs() {
        // A non-empty fragment list means the tabs already exist, so repeated calls from initView
        // or either permission callback return here and add no duplicate tabs.
        if (fragments.size > 0) {
            return
        }
        devicePolicyManager = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        if (appsFragment == null) {
            val fragment = MyAppsFragment.get()
            appsFragment = fragment
            fragments.add(fragment)
        }
        this.tabTitles.add(getString(R.string.app_name))
        this.tabIcons.add(R.mipmap.maintab1)
        this.tabSelectedIcons.add(R.mipmap.maintab1d)
        if (aboutFragment == null) {
            val fragment = MyAboutFragment.get()
            aboutFragment = fragment
            fragments.add(fragment)
            this.tabTitles.add(getString(R.string.app_about_title))
            this.tabIcons.add(R.mipmap.maintab2)
            this.tabSelectedIcons.add(R.mipmap.maintab2d)
        }
        // Reading indexes 0 and 1 needs both tabs registered; MyTabEntity takes the title, then
        // the selected icon, then the unselected icon.
        this.tabEntries.add(MyTabEntity(this.tabTitles[0], this.tabSelectedIcons[0], this.tabIcons[0]))
        this.tabEntries.add(MyTabEntity(this.tabTitles[1], this.tabSelectedIcons[1], this.tabIcons[1]))
        val mViewpager: ViewPager = findViewById(R.id.viewPager)
        val mTablayout: CommonTabLayout = findViewById(R.id.comTabLayout)
        val mTitle: TextView = findViewById(R.id.tab_title)
        mViewpager.adapter = MyViewPageAdapter(supportFragmentManager, this.fragments, this.tabTitles)
        // Swiping moves the tab highlight and rewrites the header; page 0 shows its title followed
        // by app_title_aux, other pages show the bare title.
        mViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

                mTablayout.currentTab = position
                if (position == 0) {
                    mTitle.text = this@MyTabActivity.tabTitles[position] + getString(R.string.app_title_aux)
                    UMPostUtils.onEvent(this@MyTabActivity.applicationContext, "frontpage_show")
                } else {
                    mTitle.text = this@MyTabActivity.tabTitles[position]
                    UMPostUtils.onEvent(this@MyTabActivity.applicationContext, "feed_stream_show")
                }
            }
        })
        mTablayout.setTabData(this@MyTabActivity.tabEntries)
        // Tapping a tab moves the pager, which fires onPageSelected above, so taps and swipes
        // update the header the same way.
        mTablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {

                mViewpager.currentItem = position
            }


            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * this.componentName below resolves to this override, so isAdminActive and EXTRA_DEVICE_ADMIN
     * refer to the LockPermission component, not this activity.
     */
    override fun getComponentName(): ComponentName = ComponentName(this@MyTabActivity.applicationContext, LockPermission::class.java)

    /**
     * Both permission outcomes lead to setupTabs, which ignores the call once the tabs exist.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        setupTabs()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        setupTabs()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The same tip toast shows if admin is now active or, failing that, if the accessibility
        // service is enabled; otherwise nothing is shown.
        if (requestCode == adminRequestCode) {
            if (devicePolicyManager.isAdminActive(this.componentName)) {
                Toast.makeText(this, getString(R.string.admin_active_tip), Toast.LENGTH_SHORT).show()
            } else {
                if (UsageStatsHelper.isAccessibilityServiceEnabled(this.applicationContext)) {
                    Toast.makeText(this, getString(R.string.admin_active_tip), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
        // pendingAppsRefresh wins; if both flags are set, the startup checks wait until a later
        // resume.
        if (pendingAppsRefresh) {
            pendingAppsRefresh = false
            appsFragment?.checkPermission()
        } else if (pendingStartupChecks) {
            pendingStartupChecks = false
            runStartupChecks()
        }
    }

    /**
     * Guarded devices (Android 8 to 9, Xiaomi, Oppo, Vivo) see the guide once before a shortcut is
     * made.
     */
    private fun runStartupChecks() {
        // Example: on Xiaomi with the shortcut flag 0, the guide opens with the "shortcut" extra,
        // the flag becomes 1 and the method returns; on the next resume the flag is 1, so it falls
        // through to shortcut creation.
        if (UsageStatsHelper.isAndroid8To9() || RomChecker.isXiaomi() || DevicesUtils_Oppo.isOppoDevice() || DevicesUtils_Vivo.isVivoDevice()) {
            if (PrefsHelper.getHasShortcut(this.applicationContext) == 0) {
                StatsRecorder.recordDevice(this.applicationContext, Build.MANUFACTURER, 22)
                val intent = Intent(this, MyGuideActivity::class.java)
                if (RomChecker.isXiaomi()) {
                    intent.putExtra("shortcut", true)
                }
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                this.startActivity(intent)
                PrefsHelper.setHasShortcut(this@MyTabActivity.applicationContext, 1)
                pendingStartupChecks = true
                return
            }
        }
        // Android N and later use requestPinShortcut; every earlier level, M included, uses
        // createShortcut.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ShortcutHelper.requestPinShortcut(this.applicationContext)
            } else {
                ShortcutHelper.createShortcut(this.applicationContext)
            }
        } else {
            ShortcutHelper.createShortcut(this.applicationContext)
        }
        UMPostUtils.onEvent(this@MyTabActivity.applicationContext, "creat_icon_click")
        // Whoever called it, the flow continues with the notification step.
        step = 3
        advanceStep()
    }

    /**
     * Each case either shows a dialog whose callbacks set the next step and call back in, or goes
     * straight on, e.g. notifications already enabled turns step 3 into 4 at once.
     */
    fun advanceStep() {
        when (step) {
            1 -> PrivacyDialog.showConfirmDialog(this, getString(R.string.usage_access_settings), getString(R.string.usage_permission_open_tip), true, object : PrivacyDialog.DialogCallback {
                override fun onConfirm() {
                    try {
                        UMPostUtils.onEvent(this@MyTabActivity.applicationContext, "advanced_perm_click")
                        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        val guideIntent = Intent(this@MyTabActivity, MyGuideActivity::class.java)
                        guideIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(guideIntent)
                        // Makes the return from settings trigger appsFragment.checkPermission in
                        // onResume.
                        pendingAppsRefresh = true
                        PrivacyDialog.dismissDialog()
                        step = 2
                        advanceStep()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        Toast.makeText(this@MyTabActivity, "开启错误，请到设置手动开启", Toast.LENGTH_LONG).show()
                    }
                }

                override fun onCancel() {
                    PrivacyDialog.dismissDialog()
                    step = 2
                    advanceStep()
                }
            })
            // The shortcut prompt appears only while the flag is 0; confirming runs
            // runStartupChecks, which itself moves on to step 3.
            2 -> if (PrefsHelper.getHasShortcut(this.applicationContext) == 0) {
                PrivacyDialog.showConfirmDialog(this, getString(R.string.alive_open_confirm), getString(R.string.alive_open_tip), true, object : PrivacyDialog.DialogCallback {
                    override fun onConfirm() {
                        PrivacyDialog.dismissDialog()
                        runStartupChecks()
                    }

                    override fun onCancel() {
                        PrivacyDialog.dismissDialog()
                        step = 3
                        advanceStep()
                    }
                })
            } else {
                this.step = 3
                advanceStep()
            }
            3 -> if (NotificationManagerCompat.from(this@MyTabActivity.applicationContext).areNotificationsEnabled()) {
                step = 4
                advanceStep()
            } else {
                PrivacyDialog.showConfirmDialog(this, getString(R.string.noti_open_confirm), getString(R.string.noti_open_tip), true, object : PrivacyDialog.DialogCallback {
                    override fun onConfirm() {
                        PrivacyDialog.dismissDialog()
                        // On Android O and later the "TimeService" channel is created with high
                        // importance before opening settings; creating an existing channel ID
                        // again does not add a second channel.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val mNotifyManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            val channelId = "TimeService"

                            val mChannel = NotificationChannel(channelId, resources.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
                            mNotifyManager.createNotificationChannel(mChannel)

                        }

                        UsageStatsHelper.openNotificationSettings(this@MyTabActivity)
                        step = 4
                        advanceStep()
                    }

                    override fun onCancel() {
                        PrivacyDialog.dismissDialog()
                        step = 4
                        advanceStep()
                    }
                })
            }
            else -> {
                // Android 10 and later get the accessibility settings plus the guide; older
                // versions get the device-admin request, and only when not on Android 8 to 9, not
                // isOppoAffected, and admin is not yet active.
                if (UsageStatsHelper.isAndroid10OrLater()) {
                    PrivacyDialog.showConfirmDialog(this, getString(R.string.deny_update_lockscreen), getString(R.string.service_setting_open_tip), false, object : PrivacyDialog.DialogCallback {
                        override fun onConfirm() {

                            PrivacyDialog.dismissDialog()
                            val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            val guideIntent = Intent(this@MyTabActivity, MyGuideActivity::class.java)
                            guideIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(guideIntent)

                        }

                        override fun onCancel() {
                            PrivacyDialog.dismissDialog()

                        }
                    })
                } else if (!UsageStatsHelper.isAndroid8To9() && !UsageStatsHelper.isOppoAffected() && !devicePolicyManager.isAdminActive(this.componentName)) {
                    PrivacyDialog.showConfirmDialog(this, getString(R.string.deny_update_lockscreen), getString(R.string.service_setting_open_tip), false, object : PrivacyDialog.DialogCallback {
                        override fun onConfirm() {
                            val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName)
                            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.deny_update_lockscreen))
                            // The outcome comes back through onActivityResult under
                            // adminRequestCode.
                            startActivityForResult(intent, adminRequestCode)
                            PrivacyDialog.dismissDialog()
                        }

                        override fun onCancel() {
                            PrivacyDialog.dismissDialog()
                        }
                    })
                }
                // The reset happens as soon as the final dialog is shown, not when it is answered,
                // so the next advanceStep call starts again at usage access.
                this.step = 1
            }
        }
    }
}
