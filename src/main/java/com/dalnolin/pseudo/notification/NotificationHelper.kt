/*
 * Builds and posts this app's notifications from one process-wide object that caches a
 * NotificationManager and two notification channels, creating each only while its field is still
 * null. createServiceChannel registers the alerting "TimeService" channel, and showNotification
 * posts the tappable reminder on that channel. buildTimerNotification registers a muted
 * "TimeServiceTitle" channel and returns an ongoing notification without posting it. On Android O
 * and later, createServiceChannel has to run first: it fills notificationManager, which
 * buildTimerNotification uses to register its channel, and serviceChannel, whose id
 * showNotification passes to its builder.
 */
package com.dalnolin.pseudo.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.master.onelockscreen.activity.TabActivity
import com.master.onelockscreen.R

object NotificationHelper {

    /**
     * Filled lazily from the context's system service by createServiceChannel or showNotification.
     * buildTimerNotification only reads it.
     */
    private var notificationManager: NotificationManager? = null
    @TargetApi(Build.VERSION_CODES.O)
    private var serviceChannel: NotificationChannel? = null
    @TargetApi(Build.VERSION_CODES.O)
    private var titleChannel: NotificationChannel? = null

    @TargetApi(Build.VERSION_CODES.O)
    fun createServiceChannel(context: Context) {
        if (notificationManager == null) {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        if (serviceChannel == null) {
            // Runs only while the field is null, so repeated calls register the channel once per
            // process.
            serviceChannel = NotificationChannel("TimeService", context.resources.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            serviceChannel?.enableLights(false)
            notificationManager?.createNotificationChannel(serviceChannel)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun buildTimerNotification(context: Context): Notification {
        if (titleChannel == null) {
            // This channel has sound set to null and vibration and lights turned off, so the
            // ongoing notification built below makes no alert. It is registered only if
            // notificationManager is already set.
            titleChannel = NotificationChannel("TimeServiceTitle", context.resources.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            titleChannel?.enableLights(false)
            titleChannel?.setSound(null, null)
            titleChannel?.enableLights(false)
            titleChannel?.enableVibration(false)
            notificationManager?.createNotificationChannel(titleChannel)
        }
        // Ongoing, so the user cannot swipe it away. It is returned unposted, and the caller
        // decides how to show it.
        val notification = Notification.Builder(context, titleChannel?.id)
            .setSmallIcon(R.drawable.tip)
            .setContentTitle("正在记录使用时长")
            .setTicker("正在记录使用时长")
            .setOngoing(true)
            .build()
        return notification
    }

    /**
     * isFinished picks the text: true gives time_is_up, and false gives please_lock_screen.
     */
    fun showNotification(context: Context, isFinished: Boolean) {
        if (notificationManager == null) {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        val notificationIntent = Intent(context, TabActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        notificationIntent.putExtra("Notification", true)
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // replaces its extras. FLAG_IMMUTABLE stops the receiver from changing it.
        val pendingIntent = PendingIntent.getActivity(context, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // serviceChannel?.id is only non-null after createServiceChannel has run in this
            // process.
            val notificationBuilder = Notification.Builder(context, serviceChannel?.id)
            notificationBuilder.setSmallIcon(R.drawable.tip).setOngoing(false)
                .setContentIntent(pendingIntent).setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
            if (isFinished) {
                notificationBuilder.setContentTitle(context.resources.getString(R.string.time_is_up))
                notificationBuilder.setTicker(context.resources.getString(R.string.time_is_up))
            } else {
                notificationBuilder.setContentTitle(context.resources.getString(R.string.please_lock_screen))
                notificationBuilder.setTicker(context.resources.getString(R.string.please_lock_screen))
            }
            // The fixed id 1 means each call replaces the previous reminder instead of adding
            // another.
            notificationManager!!.notify(1, notificationBuilder.build())
        } else {
            // This branch uses the literal channel id and has no setOnlyAlertOnce, so every repost
            // may alert with the default sound, vibration and lights.
            val notificationBuilder = NotificationCompat.Builder(context, "TimeService")
            notificationBuilder.setSmallIcon(R.drawable.tip).setOngoing(false)
                .setContentIntent(pendingIntent).setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
            if (isFinished) {
                notificationBuilder.setContentTitle(context.resources.getString(R.string.time_is_up))
                    .setTicker(context.resources.getString(R.string.time_is_up))
            } else {
                notificationBuilder.setContentTitle(context.resources.getString(R.string.please_lock_screen))
                    .setTicker(context.resources.getString(R.string.please_lock_screen))
            }
            notificationManager!!.notify(1, notificationBuilder.build())
        }
    }

}
