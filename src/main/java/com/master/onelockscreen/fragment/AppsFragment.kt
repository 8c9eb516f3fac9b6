/*
 * Shows either a permission prompt or a list of per-app usage, depending on whether usage access
 * is on and whether the prompt has been handled once. initView binds the views, then initData runs
 * checkPermission. On the granted path, checkPermission fills the traffic header and starts
 * LoadAppsTask. The task shows a blocking dialog, fetches the list off the main thread, then binds
 * it, updates the usage text and badge, and may start TimeService. onDestroyView shares the task
 * and dialog fields so it can cancel the load and close the dialog, and the companion keeps one
 * shared instance until onDestroy clears it.
 */
package com.master.onelockscreen.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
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
import com.master.onelockscreen.activity.TabActivity
import com.master.onelockscreen.adapter.RecyclerViewAdapter
import com.master.onelockscreen.bean.MyAppEntity
import com.master.onelockscreen.service.TimeService

class AppsFragment : BaseFragment() {

    private var viewCache: HashMap<Any, Any>? = null
    private var permissionLayout: RelativeLayout? = null
    private var appListLayout: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var permissionButton: Button? = null
    private var usageButton: Button? = null
    private var headerText: TextView? = null
    private var timeText: TextView? = null
    /**
     * Set by showMessageDialog, and dismissed either in onPostExecute or in onDestroyView; each
     * showMessageDialog call replaces the reference.
     */
    private var loadingDialog: AlertDialog? = null
    private var adapter: RecyclerViewAdapter? = null
    /**
     * Kept so onDestroyView can cancel a load that outlives the view.
     */
    private var loadTask: LoadAppsTask? = null

    companion object {
        private var instance: AppsFragment? = null

        /**
         * Lazily creates one shared fragment; every later call returns that same object until it
         * is destroyed.
         */
        fun getInstance(): AppsFragment {
            if (instance == null) {
                instance = AppsFragment()
            }

            return instance!!
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_apps
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        checkPermission()
    }

    /**
     * Writes the total foreground time into timeText, reports it as an event and passes the hour
     * count to handlePushPermission before picking the badge.
     */
    private fun updateUsageTime() {
        timeText!!.text = resources.getString(R.string.usage_time) + "  " + UsageStatsHelper.getTotalForegroundText()
        val map = HashMap<String, String>()
        map.put("time", UsageStatsHelper.getTotalForegroundText())
        UMPostUtils.onEventMap(mActivity!!.applicationContext, "use_phone_time", map)
        val hours = UsageStatsHelper.getTotalForegroundHours()
        UsageStatsHelper.handlePushPermission(mActivity!!.applicationContext, hours)
        // Worked cases: 3 hours gives green and free, 4 or 5 gives yellow and trial, and 6 or more
        // falls through to purple and premium.
        if (hours < 4) {
            usageButton!!.text = UsageStatsHelper.getTotalForegroundText() + "\n" + resources.getString(R.string.free)
            usageButton!!.setBackgroundResource(R.drawable.rounded_green)
        } else if (4 <= hours && 5 >= hours) {
            usageButton!!.text = UsageStatsHelper.getTotalForegroundText() + "\n" + resources.getString(R.string.trial)
            usageButton!!.setBackgroundResource(R.drawable.rounded_yellow)
        } else {
            usageButton!!.text = UsageStatsHelper.getTotalForegroundText() + "\n" + resources.getString(R.string.premium)
            usageButton!!.setBackgroundResource(R.drawable.rounded_purple)
        }
    }

    /**
     * The dialog ignores outside taps and Back, so it stays until code dismisses it through
     * loadingDialog.
     */
    private fun showMessageDialog(message: String) {
        val builder = AlertDialog.Builder(mActivity!!)
        val view = LayoutInflater.from(mActivity!!).inflate(R.layout.layout_loading_dialog, null, false)
        val msgText = view.findViewById<TextView>(R.id.dialog_message)
        msgText.text = message
        loadingDialog = builder.setView(view).create()
        loadingDialog!!.setCanceledOnTouchOutside(false)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.show()
    }

    inner class LoadAppsTask : AsyncTask<Void, Void, ArrayList<MyAppEntity>?>() {
        /**
         * Runs on a worker thread; the result goes to onPostExecute on the main thread.
         */
        override fun doInBackground(vararg voids: Void): ArrayList<MyAppEntity>? {
            return UsageStatsHelper.getAppUsageList(mActivity!!.applicationContext)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            showMessageDialog("正在加载程序信息...")
        }

        override fun onPostExecute(itemList: ArrayList<MyAppEntity>?) {
            super.onPostExecute(itemList)
            // A null list leaves the RecyclerView and usage text untouched, but the service check
            // and dismissal below still run.
            if (itemList != null) {
                updateUsageTime()
                adapter = RecyclerViewAdapter(mActivity!!, itemList)
                recyclerView!!.adapter = adapter
            }

            // Starts TimeService only when it isn't already running and at least one of the two
            // reminders reads false; with both true, nothing starts.
            if (!TimeService.Companion.isRunning
                    && (!PrefsHelper.getReminder4(mActivity!!.applicationContext)
                            || !PrefsHelper.getReminder6(mActivity!!.applicationContext))) {
                mActivity!!.application.startService(Intent(mActivity!!.application, TimeService::class.java))
            }
            // Dismisses the dialog shown in onPreExecute; onDestroyView does so for a cancelled load.
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Needs initView to have run, since it dereferences the bound views with !!. Below KitKat,
     * usage access counts as granted. The prompt shows when access is off or the first-run flag
     * isn't 1. Moving the flag from 0 to 1 here means the permission step opens by itself only on
     * the first such visit, and later visits wait for the button.
     */
    fun checkPermission() {
        val isEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) SwitchState.isEnabled(mActivity!!.applicationContext) else true
        if (!isEnabled || PrefsHelper.getIsFirst(mActivity!!.applicationContext) != 1) {
            appListLayout!!.visibility = View.GONE
            permissionLayout!!.visibility = View.VISIBLE
            permissionButton!!.setOnClickListener {
                (mActivity!! as TabActivity).processPermissionsStep()
            }

            if (PrefsHelper.getIsFirst(mActivity!!.applicationContext) == 0) {
                PrefsHelper.setIsFirst(mActivity!!.applicationContext, 1)
                (mActivity!! as TabActivity).processPermissionsStep()
            }
        } else {
            UMPostUtils.onEvent(mActivity!!.applicationContext, "advanced_perm_on")
            permissionLayout!!.visibility = View.GONE
            appListLayout!!.visibility = View.VISIBLE
            headerText!!.text = resources.getString(R.string.usage_dataflow) + "  " + UsageStatsHelper.getMobileTraffic(mActivity!!.applicationContext)
            // A new task is built on each call, because an AsyncTask instance can be executed only
            // once.
            loadTask = LoadAppsTask()
            loadTask!!.execute()
        }
    }

    @SuppressLint("SetTextI18n", "WrongConstant")
    override fun initView(view: View) {
        appListLayout = view.findViewById<LinearLayout>(R.id.layout_app_list)
        permissionLayout = view.findViewById<RelativeLayout>(R.id.layout_permission)
        permissionButton = view.findViewById<Button>(R.id.btn_permission)
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        headerText = view.findViewById<TextView>(R.id.appinfo_text)
        timeText = view.findViewById<TextView>(R.id.time_text)
        usageButton = view.findViewById<Button>(R.id.btn_usage)
        // The list is vertical, and its adapter is attached later, when LoadAppsTask finishes.
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = RecyclerView.VERTICAL
        recyclerView!!.layoutManager = manager
        recyclerView!!.itemAnimator = DefaultItemAnimator()
    }

    override fun clearCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
        // A load still running when the view goes binds nothing; the next initData loads again.
        loadTask?.cancel(false)
        loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the helper's cached usage list and drops the shared instance so the next
        // getInstance builds a fresh fragment.
        UsageStatsHelper.clearUsageList()
        instance = null
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause to report time spent on this screen under the name AppsFragment.
        UMPostUtils.onFragmentResume(mActivity!!, "AppsFragment")
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onFragmentPause(mActivity!!, "AppsFragment")
    }
}
