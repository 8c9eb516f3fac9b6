/*
 * Abstract base for activities. onCreate inflates the subclass layout, refreshes the daily stamp
 * in PrefsHelper and then calls initViews, so subclasses must supply getLayoutId and initViews and
 * may rely on the content view being set. Permission requests go through DOPermissions with
 * request code 111, and platform results are handed to it. Its granted and denied callbacks are
 * relayed to the abstract onPermissionsGranted and onPermissionsDenied. getResources pins
 * fontScale to 1.0, as the application class does.
 */
package com.master.onelockscreen.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import com.master.onelockscreen.PrefsHelper;
import com.tools.permissions.library.DOPermissions;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements DOPermissions.DOPermissionsCallbacks {

    public final void requestAppPermissions(String[] pers) {
        Intrinsics.checkNotNullParameter(pers, "pers");
        // 111 is the request code later reported back to onGranted and onDenied; Arrays.copyOf
        // passes a fresh copy of the array as the permission list.
        DOPermissions.getInstance().requestPermissions(this, "运行程序需要权限", 111,
                Arrays.copyOf(pers, pers.length));
    }

    @Override
    public void onDenied(int i, List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
        onPermissionsDenied(i, perms);
    }

    // Keep text size independent of the system font scale.
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources == null) {
            return null;
        }
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        // The day is formatted as yyyyMMdd and parsed to an eight-digit int, which grows from one
        // calendar day to the next, so a plain greater-than check detects a new day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(System.currentTimeMillis());
        // 0 is the getter's default, so the first launch only stores today and does not touch the
        // reminders.
        if (PrefsHelper.INSTANCE.getDate(this) == 0) {
            PrefsHelper.INSTANCE.setDate(this, Integer.parseInt(simpleDateFormat.format(date)));
        } else {
            String currentDate = simpleDateFormat.format(date);
            // A new day has started: store it and clear the reminder flags.
            if (Integer.parseInt(currentDate) > PrefsHelper.INSTANCE.getDate(this)) {
                // Only a later day triggers the reset; a device date earlier than the stored one
                // leaves both the stamp and the reminders unchanged.
                PrefsHelper.INSTANCE.setDate(this, Integer.parseInt(simpleDateFormat.format(date)));
                PrefsHelper.INSTANCE.setReminder4(getApplicationContext(), false);
                PrefsHelper.INSTANCE.setReminder6(getApplicationContext(), false);
            }
        }
        // initViews runs last, after the layout is set and the date is handled.
        initViews();
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // super runs first, and then DOPermissions receives the raw arrays and reports back
        // through the callbacks this class implements.
        DOPermissions.getInstance().onRequestPermissionsResult(this, i, permissions, grantResults);
    }

    @Override
    public void onGranted(int i, List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
        onPermissionsGranted(i, perms);
    }

    protected abstract void onPermissionsGranted(int requestCode, List<String> perms);

    protected abstract void onPermissionsDenied(int requestCode, List<String> perms);
}
