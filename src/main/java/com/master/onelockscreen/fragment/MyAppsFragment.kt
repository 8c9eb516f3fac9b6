/*
 * Shows how long the phone has been used today and a per-app usage list, but only once a usage
 * switch is enabled and a first-run flag equals 1. initData calls checkPermission, which shows
 * either a permission panel whose button advances MyTabActivity's step, or the loading panel. The
 * loading panel starts LoadAppsTask, which fetches the list in the background. Back on the main
 * thread the task fills the usage summary, binds the adapter, may start MyTimeService and
 * dismisses the loading dialog. onDestroyView cancels the task, and onDestroy clears the helper's
 * list and the instance cached by get().
 */
package com.master.onelockscreen.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnolin.pseudo.notification.SwitchState
import com.dalnolin.pseudo.notification.UsageStatsHelper
import com.zenvivel.umlibrary.UMPostUtils
import com.master.onelockscreen.PrefsHelper
import com.master.onelockscreen.R
import com.master.onelockscreen.activity.MyTabActivity
import com.master.onelockscreen.adapter.MyRecyclerViewAdapter
import com.master.onelockscreen.bean.MyAppEntity
import com.master.onelockscreen.service.MyTimeService

//应用使用（时间统计）
class MyAppsFragment : MyBaseFragment() {
    /**
     * All the views are bound in initView and later used with !!, so every method that touches
     * them needs initView to have run first.
     */
    private var loadingLayout: LinearLayout? = null
    private var permissionLayout: RelativeLayout? = null
    private var grantButton: Button? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: MyRecyclerViewAdapter? = null
    private var statusText: TextView? = null
    private var dateText: TextView? = null
    private var timeButton: Button? = null
    private var progressDialog: AlertDialog? = null
    /**
     * The last task started is kept so that onDestroyView can cancel it.
     */
    private var loadTask: LoadAppsTask? = null
    override fun getLayoutId(): Int = R.layout.fragment_apps


    /**
     * Loads the app list off the main thread. A non-cancelable dialog covers the wait from
     * onPreExecute until onPostExecute (or onDestroyView) dismisses it.
     */
    inner class LoadAppsTask : AsyncTask<Void?, Void?, ArrayList<MyAppEntity>>() {
        override fun doInBackground(vararg params: Void?): ArrayList<MyAppEntity>? {
            val context = hostActivity!!.applicationContext
            return UsageStatsHelper.getAppUsageList(context)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            showLoadingDialog("正在加载程序信息...")
        }

        override fun onPostExecute(result: ArrayList<MyAppEntity>?) {
            super.onPostExecute(result)
            // A null result leaves the list unbound and the summary unchanged, but the service
            // check and the dismiss still run.
            if (result != null) {
                updateUsageTime()
                adapter = MyRecyclerViewAdapter(hostActivity!!, result)
                recyclerView!!.adapter = adapter
            }
            // The service starts only when it is not running and at least one of the two reminder
            // flags is false. For example, reminder4 true and reminder6 false starts it, while
            // both true does not. The application context keeps the service apart from the
            // activity.
            if (!MyTimeService.isRunning()) {
                val context = hostActivity!!.applicationContext
                if (!PrefsHelper.getReminder4(context) || !PrefsHelper.getReminder6(hostActivity!!.applicationContext)) {
                    val application = hostActivity!!.application
                    application.startService(
                        Intent(
                            application,
                            MyTimeService::class.java
                        )
                    )
                }
            }
            progressDialog!!.dismiss()
        }
    }


    /**
     * Shows the total foreground time in the date line and logs it under the key "time". It then
     * passes the hour count to handlePushPermission and picks one of three button styles from that
     * count.
     */
    private fun updateUsageTime() {
        val appTitle = resources.getString(R.string.app_title)
        dateText!!.text = "$appTitle  " + UsageStatsHelper.getTotalForegroundText()

        val data: MutableMap<String, String> = HashMap()
        data["time"] = UsageStatsHelper.getTotalForegroundText()
        UMPostUtils.onEventMap(hostActivity!!.applicationContext, "use_phone_time", data)

        val count = UsageStatsHelper.getTotalForegroundHours()
        UsageStatsHelper.handlePushPermission(hostActivity!!.applicationContext, count)

        // The count picks a band: 3 hours gets the first text and ic_time_1, 5 gets the second and
        // ic_time_2, and 6 or more gets the third and ic_time_3.
        if (count < 4) {
            timeButton!!.text = UsageStatsHelper.getTotalForegroundText() + "\n" + resources.getString(R.string.my_btn_break)
            timeButton!!.setBackgroundResource(R.mipmap.ic_time_1)
        } else if (4 <= count && count < 6) {
            timeButton!!.text = UsageStatsHelper.getTotalForegroundText() + "\n" + resources.getString(R.string.my_btn_startle)
            timeButton!!.setBackgroundResource(R.mipmap.ic_time_2)
        } else {
            timeButton!!.text = UsageStatsHelper.getTotalForegroundText() + "\n" + resources.getString(R.string.my_btn_addiction)
            timeButton!!.setBackgroundResource(R.mipmap.ic_time_3)
        }
    }

    private fun showLoadingDialog(msg: String?) {
        val alertDialog = AlertDialog.Builder(hostActivity!!)
        val alertView =
            LayoutInflater.from(hostActivity!!).inflate(R.layout.layout_loading_dialog, null, false)
        val tvMsg = alertView.findViewById<TextView>(R.id.dialog_message)
        tvMsg.text = msg
        // The dialog is kept in a field so that onPostExecute and onDestroyView can close it.
        progressDialog = alertDialog.setView(alertView).create()
        // Touch-outside and back are both disabled, so only onPostExecute or onDestroyView can
        // close this dialog.
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    @SuppressLint("SetTextI18n", "WrongConstant")
    override fun initView(view: View) {
        loadingLayout = view.findViewById(R.id.layout_app_list)
        permissionLayout = view.findViewById(R.id.layout_permission)
        grantButton = view.findViewById(R.id.btn_permission)
        recyclerView = view.findViewById(R.id.recycler_view)
        statusText = view.findViewById(R.id.appinfo_text)
        dateText = view.findViewById(R.id.time_text)
        timeButton = view.findViewById(R.id.btn_usage)

        // The list is laid out vertically, and its adapter is attached only when LoadAppsTask
        // finishes.
        val layoutManager = LinearLayoutManager(hostActivity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.itemAnimator = DefaultItemAnimator()
    }

    fun checkPermission() {
        // The permission panel is shown if the switch is off or the flag is anything but 1. With
        // the switch on and the flag at 0, the panel appears, the flag becomes 1 and the step
        // advances. The next call with the switch still on then takes the loading path.
        if (!SwitchState.isEnabled(hostActivity!!.applicationContext) || PrefsHelper.getIsFirst(hostActivity!!.applicationContext) != 1) {
            loadingLayout!!.visibility = View.GONE
            permissionLayout!!.visibility = View.VISIBLE

            grantButton!!.setOnClickListener { v: View -> this.onGrantClick(v) }
            // Only a flag of 0 advances the step automatically, and it is set to 1 straight away,
            // so this happens once. Later visits wait for the button.
            if (PrefsHelper.getIsFirst(hostActivity!!.applicationContext) == 0) {
                PrefsHelper.setIsFirst(hostActivity!!.applicationContext, 1)
                (hostActivity!! as MyTabActivity).advanceStep()
            }
        } else {
            UMPostUtils.onEvent(hostActivity!!.applicationContext, "advanced_perm_on")

            permissionLayout!!.visibility = View.GONE
            loadingLayout!!.visibility = View.VISIBLE

            statusText!!.text =
                resources.getString(R.string.stats_title) + "  " + UsageStatsHelper.getMobileTraffic(hostActivity!!.applicationContext)

            // A fresh task is made on every call because an AsyncTask instance can be executed
            // only once.
            loadTask = LoadAppsTask()
            loadTask!!.execute()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // A load still running when the view goes binds nothing; the next initData loads again.
        loadTask?.cancel(false)
        progressDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The usage list held by UsageStatsHelper is dropped along with the cached instance.
        UsageStatsHelper.clearUsageList()
        instance = null
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onFragmentPause(hostActivity!!, "AppsFragment")
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onFragmentResume(hostActivity!!, "AppsFragment")
    }

    /**
     * The cast needs the host to be a MyTabActivity.
     */
    private fun onGrantClick(view: View) {
        (hostActivity!! as MyTabActivity).advanceStep()
    }


    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        // Each initData runs the check again, so coming back after the switch is enabled goes
        // straight to loading.
        checkPermission()
    }

    companion object {
        private var instance: MyAppsFragment? = null

        /**
         * Returns the cached fragment if there is one and otherwise creates it. onDestroy clears
         * the cache.
         */
        fun get(): MyAppsFragment {
            if (instance == null) {
                instance = MyAppsFragment()
            }
            return instance!!
        }
    }
}
