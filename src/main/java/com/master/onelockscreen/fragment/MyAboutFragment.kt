/*
 * Shows the app name and version, opens the ICP, privacy policy and agreement screens and a
 * feedback sender, and switches a data-sharing preference on or off. initView binds the views and
 * click listeners and sets the sharing label from PrefsHelper, then initData fills in the version
 * line. Turning sharing on happens at once, while turning it off waits for the user to confirm in
 * a PrivacyDialog handled by CloseShareCallback. The companion get() caches one fragment until
 * onDestroy clears it.
 */
package com.master.onelockscreen.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.dalnolin.pseudo.helper.DataShareManager
import com.dalnolin.pseudo.notification.PrivacyDialog
import com.dalnolin.pseudo.util.DeviceInfo
import com.dalnolin.pseudo.util.FeedbackSender
import com.dalnolin.pseudo.utils.ChannelUtils
import com.zenvivel.dtcommon.privacy.AgreementActivity
import com.zenvivel.dtcommon.privacy.ICPActivity
import com.zenvivel.dtcommon.privacy.PrivacyPolicyActivity
import com.zenvivel.umlibrary.UMPostUtils
import com.master.onelockscreen.PrefsHelper
import com.master.onelockscreen.R

//关于我们
class MyAboutFragment : MyBaseFragment() {
    /**
     * Tapping this row switches sharing, and shareText is the label that shows which state the
     * preference is in.
     */
    private lateinit var closeShareLayout: RelativeLayout
    private lateinit var agreementLayout: RelativeLayout
    private lateinit var privacyLayout: RelativeLayout
    private lateinit var versionText: TextView
    private lateinit var shareText: TextView

    override fun getLayoutId(): Int = R.layout.fragment_about

    override fun initView(view: View) {
        versionText = view.findViewById(R.id.tv_version)
        privacyLayout = view.findViewById(R.id.layout_privacy)
        agreementLayout = view.findViewById(R.id.layout_agreement)
        closeShareLayout = view.findViewById(R.id.layout_close)
        shareText = view.findViewById(R.id.tv_share_state)
        val tvCopyright = view.findViewById<TextView>(R.id.tv_copyright)
        tvCopyright.setOnClickListener { v: View -> this.openIcp(v) }
        val layoutFeedback = view.findViewById<RelativeLayout>(R.id.layout_feedback)
        layoutFeedback.setOnClickListener { v: View -> this.openFeedback(v) }
        privacyLayout.setOnClickListener { v: View -> this.openPrivacyPolicy(v) }
        agreementLayout.setOnClickListener { v: View -> this.openAgreement(v) }
        // Only the off state rewrites the label here, so when the preference says sharing is on,
        // the layout's own text stays.
        if (!PrefsHelper.getShareOpen(hostActivity!!.applicationContext)) {
            shareText.text = resources.getText(R.string.set_data_share)
        }
        closeShareLayout.setOnClickListener { v: View -> this.onCloseShareClick(v) }
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        // App name and version name are joined by one space, so a name "Lock" with version "1.2"
        // shows "Lock 1.2".
        versionText.text =
            DeviceInfo.getAppName(
                hostActivity?.applicationContext,
                hostActivity?.packageName
            ) + ' ' + ChannelUtils.getVersionName(hostActivity?.applicationContext, hostActivity?.packageName)
    }

    override fun onPause() {
        super.onPause()
        // onResume and onPause pass the same page name, so both calls refer to one page.
        UMPostUtils.onFragmentPause(hostActivity!!, "AboutFragment")
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onFragmentResume(hostActivity!!, "AboutFragment")
    }

    private fun openFeedback(view: View) {
        FeedbackSender.sendFeedback(
            requireActivity(),
            "feedback@support.example",
            "意见反馈"
        )
    }

    private fun openIcp(view: View) {
        val intent = Intent(requireActivity(), ICPActivity::class.java)
        startActivity(intent)
    }

    private fun openPrivacyPolicy(view: View) {
        val intent = Intent(requireActivity(), PrivacyPolicyActivity::class.java)
        startActivity(intent)
    }

    private fun openAgreement(view: View) {
        val intent = Intent(requireActivity(), AgreementActivity::class.java)
        startActivity(intent)
    }

    /**
     * Sharing off means it turns on at once: the preference is saved, the label is swapped, a
     * toast is shown and DataShareManager is told. Sharing on means only an event is logged and a
     * confirmation dialog is opened, and nothing changes until the user confirms.
     */
    private fun onCloseShareClick(view: View?) {
        if (!PrefsHelper.getShareOpen(hostActivity!!.applicationContext)) {
            PrefsHelper.setShareOpen(hostActivity!!.applicationContext, true)
            shareText.text = resources.getText(R.string.set_data_ing)
            Toast.makeText(hostActivity!!.applicationContext, "开启成功", Toast.LENGTH_SHORT).show()
            DataShareManager.updateShareState(hostActivity!!.applicationContext, true)
        } else {
            UMPostUtils.onEvent(hostActivity!!.applicationContext, "off_data_click")
            PrivacyDialog.showSimpleDialog(
                hostActivity!!,
                "是否确认关闭数据共享功能?",
                CloseShareCallback(this)
            )
        }
    }

    /**
     * This is a nested class, not an inner one, so it takes the fragment explicitly to reach its
     * host and label once the dialog answers.
     */
    private class CloseShareCallback(private val fragment: MyAboutFragment) :
        PrivacyDialog.DialogCallback {
        /**
         * The dialog is dismissed before the preference is set to false and the stored share data
         * is cleared. The label is then reset to the same string initView uses for the off state.
         */
        override fun onConfirm() {
            UMPostUtils.onEvent(fragment.hostActivity!!.applicationContext, "off_data_succeed")
            PrivacyDialog.dismissDialog()
            PrefsHelper.setShareOpen(fragment.hostActivity!!.applicationContext, false)
            DataShareManager.clearShareData(fragment.hostActivity!!.applicationContext)
            fragment.shareText.text = fragment.resources.getText(R.string.set_data_share)
        }

        /**
         * Cancelling leaves both the preference and the label in the on state.
         */
        override fun onCancel() {
            PrivacyDialog.dismissDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, get() would keep handing back the destroyed fragment instead of building a
        // new one.
        instance = null
    }

    /**
     * After the first call, get() returns the same object until it is destroyed, so its views are
     * the ones bound by the latest initView.
     */
    companion object {
        private var instance: MyAboutFragment? = null

        fun get(): MyAboutFragment {
            if (instance == null) {
                instance = MyAboutFragment()
            }
            return instance!!
        }
    }
}
