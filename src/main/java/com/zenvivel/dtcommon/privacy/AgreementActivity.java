package com.zenvivel.dtcommon.privacy;

/**
 * Shows the user agreement from assets/ the way the privacy policy is shown.
 */
public class AgreementActivity extends PrivacyPolicyActivity {

    @Override
    protected String getAssetName() {
        return "user_agreement.html";
    }
}
