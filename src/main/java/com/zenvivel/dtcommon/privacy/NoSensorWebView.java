package com.zenvivel.dtcommon.privacy;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Method;

public class NoSensorWebView extends WebView {

    public NoSensorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyPrivacyRestrictions();
    }

    // Calls WebView and WebSettings methods by reflection; any failure is silently ignored.
    private void disableSensorAccess() {
        try {
            // Resolves to WebView only while the runtime class is this one; in a subclass it names
            // NoSensorWebView and the sensor lookup throws.
            Class<?> webViewClass = getClass().getSuperclass();
            
            // Nested so that a missing sensor method still lets the geolocation call below run.
            try {
                Method setDeviceSensorsEnabledMethod = webViewClass.getDeclaredMethod("setDeviceSensorsEnabled", boolean.class);
                setDeviceSensorsEnabledMethod.setAccessible(true);
                setDeviceSensorsEnabledMethod.invoke(this, false);
            } catch (Exception e) {
            }
            
            Method setGeolocationDatabasePathMethod = WebSettings.class.getDeclaredMethod("setGeolocationDatabasePath", String.class);
            setGeolocationDatabasePathMethod.setAccessible(true);
            setGeolocationDatabasePathMethod.invoke(getSettings(), "");
        } catch (Exception e) {
        }
    }

    private void applyPrivacyRestrictions() {
        try {
            disableSensorAccess();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        // Any exception from the platform resume is dropped, so callers never see it.
        try {
            super.onResume();
        } catch (Exception e) {
        }
    }
}
