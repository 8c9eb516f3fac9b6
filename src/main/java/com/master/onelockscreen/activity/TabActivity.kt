/*
 * Hosts the app's two-tab main screen and leads the user through a chain of permission prompts.
 * initViews checks the storage, phone and location permissions, and every path through it ends in
 * initData, which fills the parallel fragment, title and icon lists and binds them to a ViewPager
 * and a CommonTabLayout that keep each other in step. processPermissionsStep is a small state
 * machine keyed on mPermissionsStep: each step shows a PrivacyDialog and then moves to the next
 * step. The flags isRefreshFragment and isLaunchGuideActivity carry work across a trip to settings
 * or GuideActivity, and onResume acts on them when the user returns.
 */
package com.master.onelockscreen.activity

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dalnolin.pseudo.notification.PrivacyDialog
import com.dalnolin.pseudo.notification.ShortcutHelper
import com.dalnolin.pseudo.notification.UsageStatsHelper
import com.dalnolin.pseudo.utils.ChannelUtils
import com.dalnolin.pseudo.utils.DevicesUtils_Oppo
import com.dalnolin.pseudo.utils.DevicesUtils_Vivo
import com.dalnolin.pseudo.utils.RomChecker
import com.dalnolin.pseudo.utils.StatsRecorder
import com.zenvivel.umlibrary.UMPostUtils
import com.dtbus.ggs.KGSManager
import com.dtbus.ggs.NetWorkUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.master.onelockscreen.LockPermission
import com.master.onelockscreen.PrefsHelper
import com.master.onelockscreen.R
import com.master.onelockscreen.adapter.ViewPageAdapter
import com.master.onelockscreen.bean.MyTabEntity
import com.master.onelockscreen.fragment.AboutFragment
import com.master.onelockscreen.fragment.AppsFragment
import com.master.onelockscreen.fragment.FindFragment
import com.tools.permissions.library.DOPermissions

class TabActivity : BaseActivity() {

    /**
     * Captured once when the activity is built. Only initViews reads it; the other methods read
     * Build.VERSION.SDK_INT directly.
     */
    private val sdkVersion = Build.VERSION.SDK_INT
    /**
     * Filled by initData in the same order as fragments and the two icon lists, so index i in each
     * list describes the same tab.
     */
    private var titles = ArrayList<String>()
    private val unSelectedIcons = ArrayList<Int>()
    private val selectedIcons = ArrayList<Int>()
    /**
     * The order of this list sets the page order in the ViewPager.
     */
    private var fragments = ArrayList<Fragment>()
    private val tabEntities = ArrayList<CustomTabEntity>()
    /**
     * The null checks in initData read these fields, so each fragment instance is created at most
     * once per activity.
     */
    private var appsFragment: AppsFragment? = null
    private var aboutFragment: AboutFragment? = null
    private var findFragment: FindFragment? = null
    /**
     * Set in initData. The last permission step and onActivityResult dereference it with !!, so
     * initData must have run before either of them.
     */
    private var dpm: DevicePolicyManager? = null
    /**
     * Request code for the device admin screen, matched again in onActivityResult.
     */
    private val REQUEST_ENABLE = 33
    /**
     * Set when the user is sent to usage-access settings. onResume clears it and asks appsFragment
     * to check its permission again, and this check takes precedence over isLaunchGuideActivity.
     */
    private var isRefreshFragment = false
    /**
     * Set when setupLauncherIcon detours through GuideActivity. On return, onResume calls
     * setupLauncherIcon again, and because the shortcut pref is now 1 it goes on to create the
     * shortcut.
     */
    private var isLaunchGuideActivity = false
    /**
     * 1 is usage access, 2 is the launcher shortcut and 3 is notifications. Any other value falls
     * into the lock screen branch, which resets it to 1.
     */
    private var mPermissionsStep = 1
    /**
     * The runtime request in initViews and the tab choice in initData both use this same array.
     */
    private val STORAGE_PHONE_PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    // 初始化开关数据
    private fun initKgsSwitch(){
        // Builds the manager from the package name and the channel values from ChannelUtils. The
        // listener's callbacks are empty, so initData carries on at once instead of waiting for
        // this call to report back.
        KGSManager(this, packageName, ChannelUtils.getChannel(this), ChannelUtils.getChannelCode(this)).initSwitchState(SwitchStateListener())
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // 检测开关
        initKgsSwitch()

        dpm = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager

        // The first tab is always the apps page.
        if (appsFragment == null) {
            appsFragment = AppsFragment.getInstance()
            fragments.add(appsFragment!!)
        }
        titles.add(getString(R.string.app_name))
        unSelectedIcons.add(R.mipmap.maintab1)
        selectedIcons.add(R.mipmap.maintab1d)

        // 有网络、开关打开且已授权时显示发现页，否则显示关于页
        val isSwitchOpen = NetWorkUtils.isNetworkAvaialble(applicationContext) && KGSManager.getKGStatus(KGSManager.GDT, applicationContext)
        // The second tab is the find page only when the network is up, the GDT switch is on and
        // the permissions are held. For example, a user who denied the permissions reaches here
        // through onPermissionsDenied and gets the about page instead.
        if (isSwitchOpen && DOPermissions.getInstance().hasPermission(this, *STORAGE_PHONE_PERMISSIONS)) {
            if (findFragment == null) {
                findFragment = FindFragment.getInstance()
                fragments.add(findFragment!!)
            }
            titles.add(getString(R.string.app_find_title))
            unSelectedIcons.add(R.mipmap.maintab3)
            selectedIcons.add(R.mipmap.maintab3d)
        }else{
            if (aboutFragment == null) {
                aboutFragment = AboutFragment.getOrCreate()
                fragments.add(aboutFragment!!)
            }
            titles.add(getString(R.string.app_about_title))
            unSelectedIcons.add(R.mipmap.maintab2)
            selectedIcons.add(R.mipmap.maintab2d)
        }

        // On a first run each branch above has added exactly one title and one pair of icons, so
        // indices 0 and 1 exist.
        tabEntities.add(
            MyTabEntity(
                titles[0],
                selectedIcons[0],
                unSelectedIcons[0]
            )
        )
        tabEntities.add(
            MyTabEntity(
                titles[1],
                selectedIcons[1],
                unSelectedIcons[1]
            )
        )
        // The adapter receives the same fragments and titles lists that were filled above.
        findViewById<ViewPager>(R.id.viewPager).adapter = ViewPageAdapter(supportFragmentManager, fragments, titles)
        // Moves the tab strip to match the swiped page. Page 0 gets the app_title_aux suffix on
        // its title and logs frontpage_show; every other page logs feed_stream_show.
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(position: Int) {
                findViewById<CommonTabLayout>(R.id.comTabLayout).currentTab = position
                if (position == 0) {
                    findViewById<TextView>(R.id.tab_title).text = titles[position] + getString(R.string.app_title_aux)
                    UMPostUtils.onEvent(applicationContext, "frontpage_show")
                } else {
                    findViewById<TextView>(R.id.tab_title).text = titles[position]
                    UMPostUtils.onEvent(applicationContext, "feed_stream_show")
                }
            }

        })
        findViewById<CommonTabLayout>(R.id.comTabLayout).setTabData(tabEntities)
        // Works in the other direction: tapping a tab sets the pager item, which fires
        // onPageSelected above, so the title and event follow a tap as well.
        findViewById<CommonTabLayout>(R.id.comTabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(R.id.viewPager).currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * Every callback is a no-op, so the result of the switch initialisation is never acted on
     * here.
     */
    class SwitchStateListener : KGSManager.Listener{
        override fun onSucess() {
        }

        override fun onFailure() {
        }

        override fun onResult() {
        }

    }

    /**
     * Names the LockPermission component. The componentName property used for isAdminActive and
     * the device admin intent resolves to this.
     */
    override fun getComponentName(): ComponentName {
        return ComponentName(applicationContext, LockPermission::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mytab
    }

    override fun initViews() {
        // Logs push_click only when the launching intent carries the Notification extra set to
        // true.
        if (intent.getBooleanExtra(
                "Notification",
                false
            )
        ) {
            UMPostUtils.onEvent(applicationContext, "push_click")
        }

        // Below M there are no runtime permissions, so initData runs at once. On M and up it runs
        // at once only if everything is already granted; otherwise it waits for a permission
        // callback.
        if (sdkVersion >= Build.VERSION_CODES.M) {
            if (!DOPermissions.getInstance().hasPermission(this, *STORAGE_PHONE_PERMISSIONS)) {
                requestAppPermissions(STORAGE_PHONE_PERMISSIONS)
            } else {
                initData()
            }
        } else {
            initData()
        }
    }


    /**
     * On Android 8-9, EMUI, Oppo and Vivo, the first call with the shortcut pref at 0 records the
     * device, opens GuideActivity, sets the pref to 1 and returns without creating the shortcut.
     * On other devices, or on the second call, it creates the shortcut and advances to step 3.
     */
    private fun setupLauncherIcon() {
        if (UsageStatsHelper.isAndroid8To9() || RomChecker.isEmuiRom() || DevicesUtils_Oppo.isOppoDevice() || DevicesUtils_Vivo.isVivoDevice()) {
            if (PrefsHelper.getHasShortcut(applicationContext) == 0) {
                StatsRecorder.recordDevice(
                    applicationContext,
                    Build.MANUFACTURER,
                    22
                )
                val intent = Intent(applicationContext, GuideActivity::class.java)
                if (RomChecker.isEmuiRom()) {
                    // Only EMUI gets the shortcut extra on the guide intent.
                    intent.putExtra("shortcut", true)
                }
                startActivity(intent)
                PrefsHelper.setHasShortcut(applicationContext, 1)
                isLaunchGuideActivity = true
                return
            }
        }
        // N and up pin the shortcut; M to N-1 and pre-M both use createShortcut.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ShortcutHelper.requestPinShortcut(applicationContext)
            } else{
                ShortcutHelper.createShortcut(applicationContext)
            }
        } else {
            ShortcutHelper.createShortcut(applicationContext)
        }
        UMPostUtils.onEvent(applicationContext, "creat_icon_click")
        // Moves on to the notification step directly, since the shortcut has now been handled.
        mPermissionsStep = 3
        processPermissionsStep()
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
        if (isRefreshFragment) {
            isRefreshFragment = false
            appsFragment?.checkPermission()
        } else if (isLaunchGuideActivity) {
            isLaunchGuideActivity = false
            setupLauncherIcon()
        }
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
    }

    /**
     * 依次引导：1 使用情况访问权限，2 桌面图标，3 通知权限，之后锁屏权限
     */
    fun processPermissionsStep() {
        // Each branch's callbacks set the next step and call this method again. When nothing needs
        // asking, one call can run through several steps without any dialog, for example step 2
        // with the pref at 1, then step 3 with notifications on, then the lock screen step.
        when (mPermissionsStep) {
            1 -> {
                PrivacyDialog.showConfirmDialog(
                    this,
                    getString(R.string.open_use_permission),
                    getString(R.string.now_open),
                    true,
                    object : PrivacyDialog.DialogCallback {
                        override fun onCancel() {
                            PrivacyDialog.dismissDialog()
                            mPermissionsStep = 2
                            processPermissionsStep()
                        }

                        override fun onConfirm() {
                            // If a startActivity call throws, the dismiss and step change are
                            // skipped. The dialog stays open, mPermissionsStep stays 1, and only a
                            // long toast is shown.
                            try {
                                UMPostUtils.onEvent(applicationContext, "advanced_perm_click")
                                val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                                // The guide is started right after the settings intent, and
                                // isRefreshFragment makes onResume recheck the apps page when the
                                // user comes back.
                                startActivity(Intent(applicationContext, GuideActivity::class.java))
                                isRefreshFragment = true
                                PrivacyDialog.dismissDialog()
                                mPermissionsStep = 2
                                processPermissionsStep()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Toast.makeText(
                                    this@TabActivity,
                                    "\u5f00\u542f\u9519\u8bef\uff0c\u8bf7\u5230\u8bbe\u7f6e\u624b\u52a8\u5f00\u542f",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    })
            }
            2 -> {
                // The shortcut dialog is skipped when the pref is already nonzero.
                if (PrefsHelper.getHasShortcut(applicationContext) == 0) {
                    PrivacyDialog.showConfirmDialog(
                        this,
                        getString(R.string.creat_shortcut_permission),
                        getString(R.string.dialog_creat),
                        true,
                        object : PrivacyDialog.DialogCallback {
                            override fun onCancel() {
                                PrivacyDialog.dismissDialog()
                                mPermissionsStep = 3
                                processPermissionsStep()
                            }

                            override fun onConfirm() {
                                PrivacyDialog.dismissDialog()
                                // setupLauncherIcon sets step 3 itself on the direct path. On the
                                // guide path it returns early, leaving step 2 until onResume calls
                                // it again.
                                setupLauncherIcon()
                            }

                        })
                } else {
                    mPermissionsStep = 3
                    processPermissionsStep()
                }
            }
            3 -> {
                val areNotificationsEnabled =
                    NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
                if (!areNotificationsEnabled) {
                    PrivacyDialog.showConfirmDialog(
                        this,
                        getString(R.string.creat_notification_permission),
                        getString(R.string.dialog_open),
                        true,
                        object : PrivacyDialog.DialogCallback {
                            override fun onCancel() {
                                PrivacyDialog.dismissDialog()
                                mPermissionsStep = 4
                                processPermissionsStep()
                            }

                            override fun onConfirm() {
                                PrivacyDialog.dismissDialog()
                                // Channels exist only on O and up. This one is created at high
                                // importance before settings open, so it is already there for the
                                // user to adjust.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    val notificationManager =
                                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                    notificationManager.createNotificationChannel(
                                        NotificationChannel(
                                            "TimeService",
                                            resources.getString(R.string.app_name),
                                            NotificationManager.IMPORTANCE_HIGH
                                        )
                                    )
                                }

                                //跳转到设置
                                UsageStatsHelper.openNotificationSettings(applicationContext)

                                // 无论是否开启 都到下一步
                                mPermissionsStep = 4
                                processPermissionsStep()
                            }
                        })
                } else {
                    mPermissionsStep = 4
                    processPermissionsStep()
                }
            }
            else -> {
                // On Android 10 and later the prompt opens accessibility settings and then
                // GuideActivity; device admin is not used here.
                if (UsageStatsHelper.isAndroid10OrLater()) {
                    PrivacyDialog.showConfirmDialog(
                        this,
                        getString(R.string.lock_screen_tips),
                        getString(R.string.dialog_activate),
                        false,
                        object : PrivacyDialog.DialogCallback {
                            override fun onCancel() {
                                PrivacyDialog.dismissDialog()
                            }

                            override fun onConfirm() {
                                PrivacyDialog.dismissDialog()
                                val settingsIntent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                                startActivity(settingsIntent)
                                val guideIntent =
                                    Intent(applicationContext, GuideActivity::class.java)
                                startActivity(guideIntent)
                            }
                        })
                } else if (!UsageStatsHelper.isAndroid8To9() && !UsageStatsHelper.isOppoAffected()) {
                    // On Android 8-9, or when isOppoAffected is true, no lock screen prompt is
                    // shown. Otherwise the dialog appears only if LockPermission is not yet an
                    // active admin.
                    if (!dpm!!.isAdminActive(componentName)) {
                        PrivacyDialog.showConfirmDialog(
                            this,
                            getString(R.string.lock_screen_tips),
                            getString(R.string.dialog_activate),
                            false,
                            object : PrivacyDialog.DialogCallback {
                                override fun onCancel() {
                                    PrivacyDialog.dismissDialog()
                                }

                                override fun onConfirm() {
                                    val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName)
                                    intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.lock_screen_tips))
                                    // The result returns to onActivityResult under REQUEST_ENABLE.
                                    startActivityForResult(intent, REQUEST_ENABLE)
                                    PrivacyDialog.dismissDialog()
                                }
                            })
                    }
                }
                // This reset runs as soon as the dialog is shown, not when the user answers, so
                // the next call starts again at usage access.
                mPermissionsStep = 1
            }
        }
    }

    /**
     * Granting and denying both end in initData. The grant state only changes which second tab
     * initData picks.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        initData()
    }

    /**
     * Denial still builds the screen; initData's permission check then chooses the about tab.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ENABLE) {
            // resultCode is ignored. The toast appears if either device admin or the accessibility
            // service is active at that moment.
            if (dpm!!.isAdminActive(componentName) || UsageStatsHelper.isAccessibilityServiceEnabled(applicationContext)) {
                Toast.makeText(this, getString(R.string.admin_active_tip), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
