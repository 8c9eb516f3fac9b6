/*
 * Collects today's per-app foreground time, launch counts and mobile data use from the platform
 * usage and network statistics services, and adds helpers for accessibility, notification settings
 * and device checks. getAppUsageList is the main path: it queries daily UsageStats from local
 * midnight to now and builds one MyAppEntity per package through getUidTraffic, formatDuration and
 * getLaunchCount. It also sums totalForegroundMillis and sorts the shared usageList by foreground
 * time. The total getters only reflect the most recent getAppUsageList rebuild, so that call must
 * come first. handlePushPermission turns an hour count into notifications, each shown once and
 * guarded by a PrefsHelper flag.
 */
package com.dalnolin.pseudo.notification

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.TrafficStats
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import com.dalnolin.pseudo.utils.DevicesUtils_Oppo
import com.dalnolin.pseudo.utils.RomChecker
import com.zenvivel.umlibrary.UMPostUtils
import com.master.onelockscreen.PrefsHelper
import com.master.onelockscreen.bean.MyAppEntity
import com.master.onelockscreen.service.MyAccessibilityService

import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object UsageStatsHelper {
    /**
     * Single shared list that getAppUsageList fills and returns by reference, so callers holding
     * it see later rebuilds and clearUsageList.
     */
    private val usageList = arrayListOf<MyAppEntity>()
    /**
     * Captured once when the object initialises and used by the traffic and ROM checks below;
     * isOppoAffected reads the SDK level again locally.
     */
    private val sdkVersion = Build.VERSION.SDK_INT
    private var usageLoaded = false
    private var networkStatsManager: NetworkStatsManager? = null
    /**
     * Reset to 0 and re-summed on each rebuild in getAppUsageList; it stays 0 until the first
     * rebuild, and clearUsageList does not reset it.
     */
    private var totalForegroundMillis = 0L

    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    private fun getUidTraffic(context: Context, uid: Int): String {
        return try {
            if (sdkVersion >= Build.VERSION_CODES.M) {
                // The NetworkStatsManager is fetched lazily and cached in the shared field, which
                // getMobileTraffic also fills and reuses.
                if (networkStatsManager == null) {
                    networkStatsManager =
                        context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
                }
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val subscriberId = telephonyManager.subscriberId
                // Queries mobile-network buckets for this uid from local midnight to now. Any
                // failure here, such as reading subscriberId without the needed permission, falls
                // to the catch and yields an empty string.
                val networkStats = networkStatsManager!!.queryDetailsForUid(
                    ConnectivityManager.TYPE_MOBILE,
                    subscriberId,
                    getTodayStartMillis(),
                    System.currentTimeMillis(),
                    uid
                )
                var rxBytes: Long = 0
                var txBytes: Long = 0
                // Every bucket belonging to the uid is counted
                while (networkStats.hasNextBucket()) {
                    // A fresh Bucket is allocated on each pass for getNextBucket to fill.
                    val bucket = NetworkStats.Bucket()
                    if (networkStats.getNextBucket(bucket) && uid == bucket.uid) {
                        rxBytes += bucket.rxBytes
                        txBytes += bucket.txBytes
                    }
                }
                // The NetworkStats handle is closed only on the normal path; an exception thrown
                // inside the loop skips this call.
                networkStats.close()
                formatBytes(rxBytes + txBytes)
            } else {
                // Below M, TrafficStats reports the uid's counters since boot, not since midnight,
                // so the figure covers a different period than on newer versions.
                formatBytes(TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }

    private fun getTodayStartMillis(): Long {
        val calendar = Calendar.getInstance()
        // Zeroes the time fields of the current instant in the default time zone. For example,
        // 15:42:10.300 becomes 00:00:00.000 of the same day.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }


    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    fun getMobileTraffic(context: Context): String {
        return try {
            if (sdkVersion >= Build.VERSION_CODES.M) {
                if (networkStatsManager == null) {
                    networkStatsManager =
                        context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
                }
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val subscriberId = telephonyManager.subscriberId
                // A device-wide summary for mobile data since local midnight; it uses the same
                // time window as getUidTraffic.
                val bucket = networkStatsManager!!.querySummaryForDevice(
                    ConnectivityManager.TYPE_MOBILE,
                    subscriberId,
                    getTodayStartMillis(),
                    System.currentTimeMillis()
                )
                formatBytes(bucket.rxBytes + bucket.txBytes)
            } else {
                formatBytes(TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }

    fun clearUsageList() {
        if (usageList.size > 0) {
            usageList.clear()
        }
    }

    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val settingValue: String?
        val accessibilityEnabled: Int = try {
            context.applicationContext.contentResolver.run {
                Settings.Secure.getInt(
                    this,
                    Settings.Secure.ACCESSIBILITY_ENABLED
                )
            }
        } catch (e: Settings.SettingNotFoundException) {
            Log.e("", "Error finding setting, default accessibility to not found: "
                    + e.message)
            0
        }
        // Builds the "package/fully.qualified.ClassName" form that is matched, case-insensitively,
        // against each ':'-separated entry of ENABLED_ACCESSIBILITY_SERVICES.
        val serviceString = context.packageName + "/" + MyAccessibilityService::class.java.canonicalName

        val splitter = TextUtils.SimpleStringSplitter(':')
        // When the global accessibility switch is off, or the setting is missing and defaults to
        // 0, the result is false without reading the service list.
        if (accessibilityEnabled == 1) {
            settingValue = context.applicationContext.contentResolver.run {
                Settings.Secure.getString(this, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            }
            if (settingValue != null) {
                splitter.setString(settingValue)
                while (splitter.hasNext()) {
                    val accessibilityService = splitter.next()
                    if (accessibilityService.equals(serviceString, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 获取应用使用时长总和
     */
    fun getTotalForegroundMillis(): Long {
        return totalForegroundMillis
    }

    fun getTotalForegroundText(): String {
        return totalForegroundMillis.formatDuration()
    }

    fun getTotalForegroundHours(): Int {
        // Integer division truncates. For example, 7,199,999 ms gives 1 hour and 7,200,000 ms
        // gives 2.
        return (totalForegroundMillis / 1000 / 3600).toInt()
    }

    fun openNotificationSettings(context: Context) {
        val intent = Intent()
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
            // For Lollipop up to Nougat, the action and the "app_package"/"app_uid" extras are
            // given as literal strings. Older versions fall back to the app's details screen.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
            else -> {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", context.packageName, null)
            }
        }
        // NEW_TASK lets this start from a non-Activity context such as a service or the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 反射获取 App 启动次数
     */
    @Throws(IllegalAccessException::class)
    private fun getLaunchCount(usageStats: UsageStats): Int {
        return try {
            // Reads the private mLaunchCount field of UsageStats by reflection. A missing field
            // gives 0, and negative values are clamped to 0. An IllegalAccessException propagates
            // and is caught in getAppUsageList, which then skips that app entirely.
            val field = usageStats.javaClass.getDeclaredField("mLaunchCount")
            val launchCount = field[usageStats] as Int
            if (launchCount <= 0) 0 else launchCount
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 检测当前系统是否被影响
     */
    fun isOppoAffected(): Boolean {
        if (!DevicesUtils_Oppo.isOppoDevice()) {
            return false
        }
        val colorOsVersion = DevicesUtils_Oppo.getColorOsVersion()
        val sdkVersion = Build.VERSION.SDK_INT
        // V5 and V6 always count as affected. V7 counts as affected below Q, and also on Q or
        // later when the build date is earlier than the fixed cutoff. Any other version string is
        // not affected.
        when (colorOsVersion) {
            "V5", "V6" -> {
                return true
            }
            "V7" -> {
                if (sdkVersion >= Build.VERSION_CODES.Q) {
                    val property = getSystemProperty("ro.build.date", "")
                    Log.e("build", "build.date $property")
                    if (property == "") {
                        return false
                    }
                    // ro.build.date is parsed with a US-locale date pattern, reformatted as
                    // yyyyMMdd and turned into a Long, so the cutoff check is a plain numeric
                    // comparison.
                    val date = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(property) as Date
                    val sDate = SimpleDateFormat("yyyyMMdd").format(date)
                    if (sDate.toLong() < 20200401) return true
                } else {
                    return true
                }
            }
        }
        return false
    }

    private fun getSystemProperty(key: String, defaultValue: String): String {
        try {
            // Runs the getprop shell command and returns only the first line of its output. The
            // default is returned only when starting the process or reading from it throws.
            val process = Runtime.getRuntime().exec("getprop $key")
            val bufferedReader = BufferedReader(
                    InputStreamReader(process.inputStream)
            )
            return bufferedReader.readLine()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("build","WARNING: Could not exec: $e")
        }
        return defaultValue
    }

    private fun formatBytes(bytes: Long): String {
        return when {
            // Units step by 1024. Examples: 500 gives "500B" and 2048 gives "2KB".
            bytes < 1024 -> {
                "${bytes}B"
            }
            bytes / 1024 < 1024 -> {
                "${bytes / 1024}KB"
            }
            else -> {
                // Two decimals come from the remainder by integer arithmetic, truncating. For
                // 1,572,864 bytes: 1536 KB gives a whole part of 1, and (1536 % 1024)*100/1024 =
                // 50, so the result is "1.50MB". For 1,610,612,736 bytes: 1536 MB*100/1024 = 150,
                // so the result is "1.50GB".
                if ((bytes / 1024) / 1024 < 1024) {
                    "${((bytes / 1024) / 1024 * 100 / 100).toString()}." +
                            "${((bytes / 1024) % 1024 * 100 / 1024 % 100).toString().padStart(2, '0')}MB"
                } else {
                    "${(((bytes / 1024) / 1024 * 100 / 1024) / 100).toString()}." +
                            "${((((bytes / 1024) / 1024 * 100 / 1024) % 100)).toString().padStart(2, '0')}GB"
                }
            }
        }
    }

    /**
     * Formats milliseconds in Chinese units, and hours are not wrapped at 24. For example,
     * 3,725,000 ms gives "1小时02分05秒" and 65,000 ms gives "01分05秒". Anything under one second gives
     * an empty string.
     */
    private fun Long.formatDuration(): String {
        val totalSeconds = this / 1000
        val secondsPart = totalSeconds % 60
        val minutesPart = (totalSeconds / 60) % 60
        val hoursPart = totalSeconds / 3600
        return when {
            hoursPart > 0 -> String.format(
                Locale.getDefault(),
                "%d小时%02d分%02d秒",
                hoursPart,
                minutesPart,
                secondsPart
            )
            hoursPart <= 0 && minutesPart > 0 -> String.format(
                Locale.getDefault(),
                "%02d分%02d秒",
                minutesPart,
                secondsPart)
            totalSeconds > 0 -> String.format(Locale.getDefault(), "%02d秒", secondsPart)
            else -> ""
        }
    }

    /**
     * 获取 App 使用时长列表
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun getAppUsageList(context: Context): ArrayList<MyAppEntity> {
        // The list is rebuilt only while usageLoaded is false; otherwise the existing contents and
        // total are returned unchanged.
        if (!usageLoaded) {
            if (usageList.size > 0) {
                usageList.clear()
            }
            val pm = context.packageManager
            val usageStatsManager =
                context.applicationContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val usageStatsList = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                getTodayStartMillis(),
                System.currentTimeMillis())
            // The total is reset before summing, so it covers exactly the packages added in this
            // rebuild.
            totalForegroundMillis = 0L
            // Yesterday's daily bucket can overlap today's range: each package keeps only the
            // bucket that began last.
            for (usageStats in usageStatsList.sortedByDescending { it.firstTimeStamp }.distinctBy { it.packageName }) {
                // Any exception for a package skips it completely. For example, a package with no
                // ApplicationInfo is neither listed nor added to the total.
                try {
                    val applicationInfo = pm.getApplicationInfo(usageStats.packageName, 0)
                    val info = MyAppEntity().apply {
                        icon = applicationInfo.loadIcon(pm)
                        appName = pm.getApplicationLabel(applicationInfo).toString()
                        packageName = usageStats.packageName
                        // Each app triggers its own network-stats query, so the cost of a rebuild
                        // grows with the number of packages.
                        flow = getUidTraffic(context, applicationInfo.uid)
                        timeStr = usageStats.totalTimeInForeground.formatDuration()
                        time = usageStats.totalTimeInForeground
                        useCount = getLaunchCount(usageStats)
                    }
                    totalForegroundMillis += usageStats.totalTimeInForeground
                    usageList.add(info)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The list is sorted longest foreground time first; apps with equal times keep their
            // relative order.
            usageList.sortWith(usageComparator)
        }
        return usageList
    }


    private val usageComparator = UsageComparator()

    class UsageComparator : Comparator<MyAppEntity> {

        override fun compare(a: MyAppEntity?, b: MyAppEntity?): Int {
            return when {
                // Returns -1 when a has more foreground time, which orders the list from largest
                // to smallest time.
                b!!.time < a!!.time -> -1
                b.time == a.time -> 0
                else -> 1
            }
        }
    }

    /**
     * Returns whether hours reached the top tier. Both tiers also post a "push_numbers" event
     * through UMPostUtils.onEvent before showing their notification.
     */
    fun handlePushPermission(context: Context, hours: Int): Boolean {
        // Hours 4 and 5 show the notification with false and values 6 and up with
        // true. Each is shown only once, guarded by its own prefs flag, which is set after
        // showing. The result is true for 6 and up even when nothing is shown, and values below 4
        // do nothing.
        if ((hours in 4..5)) {
            if (!PrefsHelper.getReminder4(context.applicationContext)) {
                UMPostUtils.onEvent(
                    context.applicationContext,
                    "push_numbers"
                )
                NotificationHelper.showNotification(context.applicationContext, false)
                PrefsHelper.setReminder4(context.applicationContext, true)
            }
        } else if (hours >= 6) {
            if (!PrefsHelper.getReminder6(context.applicationContext)) {
                UMPostUtils.onEvent(
                    context.applicationContext,
                    "push_numbers"
                )
                NotificationHelper.showNotification(context.applicationContext, true)
                PrefsHelper.setReminder6(context.applicationContext, true)
            }
            return true
        }
        return false
    }

    fun isAndroid8To9(): Boolean {
        // Requires both RomChecker.isVendorRom() and an SDK level from O to P inclusive.
        return (RomChecker.isVendorRom() && (sdkVersion in Build.VERSION_CODES.O..Build.VERSION_CODES.P))
    }

    fun isAndroid10OrLater(): Boolean {
        // Requires both RomChecker.isVendorRom() and an SDK level of Q or later.
        return (RomChecker.isVendorRom() && sdkVersion >= Build.VERSION_CODES.Q)
    }
}
