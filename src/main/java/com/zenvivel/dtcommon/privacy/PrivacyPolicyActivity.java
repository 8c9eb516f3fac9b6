/*
 * Loads an HTML file from the app's assets into a NoSensorWebView that fills the screen;
 * subclasses change only the file, by overriding getAssetName.
 */
package com.zenvivel.dtcommon.privacy;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the privacy policy from assets/ in a NoSensorWebView.
 */
public class PrivacyPolicyActivity extends Activity {

    protected String getAssetName() {
        return "privacy_policy.html";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NoSensorWebView webView = new NoSensorWebView(this, null);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/" + getAssetName());
    }
}
