package com.master.onelockscreen.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.dalnolin.pseudo.utils.ChannelUtils
import com.dalnolin.pseudo.notification.PrivacyDialog
import com.zenvivel.dtcommon.privacy.AgreementActivity
import com.zenvivel.dtcommon.privacy.PrivacyPolicyActivity
import com.zenvivel.umlibrary.UMPostUtils
import com.master.onelockscreen.PrefsHelper
import com.master.onelockscreen.R

/**
 * Settings about screen that shows the version name, opens the privacy and agreement screens, and
 * switches a share flag kept in PrefsHelper; callers get it through getOrCreate.
 */
class AboutFragment : BaseFragment() {

    private lateinit var mAboutVersion: TextView
    private lateinit var mPrivacyPolicy :RelativeLayout
    private lateinit var mAgreement : RelativeLayout
    private lateinit var mCloseShare : RelativeLayout
    private lateinit var mShare : TextView


    override fun onPause() {
        super.onPause()
        // This call and the one in onResume send the same tag, so the two page-tracking events
        // pair up; mActivity must be non-null here or the !! throws.
        UMPostUtils.onFragmentPause(mActivity!!,"AboutFragment")
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onFragmentResume(mActivity!!,"AboutFragment")
    }

    override fun initView(view: View) {
        mAboutVersion = view.findViewById(R.id.about_version)
        mPrivacyPolicy = view.findViewById(R.id.privacy_layout)
        mAgreement = view.findViewById(R.id.agreement_layout)
        mCloseShare = view.findViewById(R.id.close_share_layout)
        mShare = view.findViewById(R.id.share_text)
        // Each listener starts a new activity with a plain intent and passes no extras.
        mPrivacyPolicy.setOnClickListener {
            startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
        }
        mAgreement.setOnClickListener {
            startActivity(Intent(activity, AgreementActivity::class.java))
        }
        // Only the off state changes the label during setup; when sharing is on, the text from the
        // layout stays.
        if (!PrefsHelper.getShareOpen(mActivity!!.applicationContext)){
            mShare.text = resources.getText(R.string.share_off_tip)
        }
        mCloseShare.setOnClickListener {
            // The flag is read again on every click, so the row toggles from the stored value: off
            // turns on at once with no prompt, while on needs the dialog below.
            if (!PrefsHelper.getShareOpen(mActivity!!.applicationContext)){
                PrefsHelper.setShareOpen(mActivity!!.applicationContext,true)
                mShare.text = resources.getText(R.string.app_setting_data_share)
                Toast.makeText(mActivity!!.applicationContext,"开启成功",Toast.LENGTH_SHORT).show()
            }else{
                // This event is logged on every attempt to turn sharing off, before the user
                // answers, so it counts clicks rather than confirmed changes.
                UMPostUtils.onEvent(mActivity!!.applicationContext,"off_data_click")
                PrivacyDialog.showSimpleDialog(mActivity!!,"是否确认关闭数据共享功能?",object :PrivacyDialog.DialogCallback{
                    override fun onCancel() {
                        // Cancelling only closes the dialog and leaves the flag true.
                        PrivacyDialog.dismissDialog()
                    }

                    override fun onConfirm() {
                        UMPostUtils.onEvent(mActivity!!.applicationContext,"off_data_succeed")
                        PrivacyDialog.dismissDialog()
                        // The flag is cleared only after the dialog closes on confirm, and the
                        // label then switches back to the off text.
                        PrefsHelper.setShareOpen(mActivity!!.applicationContext,false)
                        mShare.text = resources.getText(R.string.share_off_tip)
                    }

                })
            }

        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Safe calls mean both arguments are null if the fragment has no activity.
        mAboutVersion.text = ChannelUtils.getVersionName(mActivity?.applicationContext, mActivity?.packageName)
    }

    override fun getLayoutId() = R.layout.fragment_settings_about

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared reference makes the next getOrCreate build a new fragment instead of
        // returning this destroyed one.
        instance = null
    }

    /**
     * 单例
     */
    companion object {

        private var instance: AboutFragment? = null

        private fun setInstance(instance: AboutFragment) {
            Companion.instance = instance
        }

        /**
         * Returns one shared instance: the first call creates it and later calls reuse it until it
         * is destroyed.
         */
        fun getOrCreate(): AboutFragment {
            if (instance == null) {
                setInstance(AboutFragment())
            }
            return instance!!
        }
    }

}
