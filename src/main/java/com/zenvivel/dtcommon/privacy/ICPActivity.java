package com.zenvivel.dtcommon.privacy;

/**
 * Shows the ICP filing notice from assets/ the way the privacy policy is shown.
 */
public class ICPActivity extends PrivacyPolicyActivity {

    @Override
    protected String getAssetName() {
        return "icp.html";
    }
}
