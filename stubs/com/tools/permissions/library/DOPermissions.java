// Stand-in for the runtime-permission library: checks and requests through AndroidX and hands
// the result to the activity's callbacks.
package com.tools.permissions.library;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DOPermissions {
    private static final DOPermissions INSTANCE = new DOPermissions();

    public interface DOPermissionsCallbacks {
        void onGranted(int requestCode, List<String> perms);

        void onDenied(int requestCode, List<String> perms);
    }

    private DOPermissions() {
    }

    public static DOPermissions getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    /** onGranted with all when every one is granted, else onDenied with the denied ones. */
    public void onRequestPermissionsResult(DOPermissionsCallbacks callbacks, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callbacks.onGranted(requestCode, Arrays.asList(permissions));
        } else {
            callbacks.onDenied(requestCode, denied);
        }
    }
}
