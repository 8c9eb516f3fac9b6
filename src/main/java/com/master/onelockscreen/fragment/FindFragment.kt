/*
 * Shows a feed view inside ad_layout when the GDT switch from KGSManager is on and InfoListAPI_TX
 * has an instance; otherwise the container stays empty. initView binds the container, and initData
 * then requests the view and attaches it only if the container has no child yet. The companion
 * keeps one shared instance until onDestroy resets it.
 */
package com.master.onelockscreen.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import api.txInfo.InfoListAPI_TX

import com.zenvivel.umlibrary.UMPostUtils
import com.dtbus.ggs.KGSManager
import com.master.onelockscreen.R

class FindFragment : BaseFragment() {
    private var viewCache: HashMap<Any, Any>? = null
    companion object {
        private var instance: FindFragment? = null

        /**
         * Lazily creates one shared fragment and returns the same one until it is destroyed.
         */
        fun getInstance() : FindFragment {
            if (instance == null) {
                instance = FindFragment()
            }
            return instance!!
        }
    }
    private var adLayout: RelativeLayout? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_find
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both checks must pass; if either fails, no view is requested and nothing is added.
        if(KGSManager.getKGStatus(KGSManager.GDT, mActivity!!.applicationContext)) {
            if (InfoListAPI_TX.getInstance() != null) {
                val view = InfoListAPI_TX.getInstance().loadInfo(
                    mActivity!!.applicationContext,
                    "YOUR_GDT_POSITION_ID",
                    object : InfoListAPI_TX.LoadInfoCallBack {
                        // Reports each click on the feed as an event.
                        override fun onItemClick() {
                            UMPostUtils.onEvent(mActivity!!.applicationContext, "feed_stream_click")
                        }

                        override fun onNoContent(p0: Int) {

                        }

                        override fun onContentLoaded() {

                        }

                        override fun onContentError(p0: Int) {

                        }

                    }
                )
                // Every initData call requests a new view, but a view is added only while the
                // container is empty. Repeated calls therefore don't stack feeds, and any later
                // view is dropped.
                if (adLayout!!.getChildAt(0) == null)
                    adLayout!!.addView(view)
            }
        }
    }

    override fun initView(view: View) {
        adLayout = view.findViewById(R.id.ad_layout)
    }

    override fun clearCache() {
       if(viewCache != null) {
           viewCache!!.clear()
       }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the next getInstance call create a new fragment.
        instance = null
    }
}
