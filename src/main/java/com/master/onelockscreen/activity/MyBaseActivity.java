/*
 * Base for the app's activities. onCreate sets the layout from getLayoutId, updates the stored day
 * in PrefsHelper, and only then calls initView, so subclasses find their views and current daily
 * flags ready. getResources pins the font scale to 1.0. Permission results go from
 * onRequestPermissionsResult into DOPermissions, which calls onGranted or onDenied, and these
 * forward to the abstract subclass hooks.
 */
package com.master.onelockscreen.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.master.onelockscreen.PrefsHelper;
import com.tools.permissions.library.DOPermissions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public abstract class MyBaseActivity extends AppCompatActivity implements DOPermissions.DOPermissionsCallbacks {
    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Keep the UI independent of the system font size setting
        if (resources != null && !(resources.getConfiguration().fontScale == 1.0f)) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            // The configuration is changed and written back, so later calls read fontScale 1.0 and
            // skip this block.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        // yyyyMMdd parsed as an int compares in calendar order, including month and year
        // rollovers.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(System.currentTimeMillis());
        // Store today's date; on the first launch of a new day also reset the daily flags
        if (PrefsHelper.getDate(this) == 0) {
            PrefsHelper.setDate(this, Integer.parseInt(simpleDateFormat.format(date)));
        } else {
            String currentDate = simpleDateFormat.format(date);
            // A stored value of 0 means no date is set yet. An earlier current date, as when the
            // clock is set back, leaves the stored date and flags unchanged.
            if (Integer.parseInt(currentDate) > PrefsHelper.getDate(this)) {
                PrefsHelper.setDate(this, Integer.parseInt(simpleDateFormat.format(date)));
                PrefsHelper.setReminder4(getApplicationContext(), false);
                PrefsHelper.setReminder6(getApplicationContext(), false);
            }
        }
        // initView runs last so the layout exists and the daily reset has already happened.
        initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to DOPermissions, which calls back onGranted or onDenied.
        DOPermissions.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override // com.tools.permissions.library.DOPermissions.DOPermissionsCallbacks
    public void onGranted(int i, List<String> list) {
        // The request code and permission list reach the subclass hook unchanged.
        onPermissionsGranted(i, list);
    }

    @Override // com.tools.permissions.library.DOPermissions.DOPermissionsCallbacks
    public void onDenied(int i, List<String> list) {
        onPermissionsDenied(i, list);
    }

    protected abstract void onPermissionsDenied(int i, List<String> list);

    protected abstract void onPermissionsGranted(int i, List<String> list);
}
