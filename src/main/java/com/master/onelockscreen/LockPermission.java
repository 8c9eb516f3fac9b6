package com.master.onelockscreen;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin component whose force-lock policy (res/xml/device_admin.xml) lets the app call
 * DevicePolicyManager.lockNow().
 */
public class LockPermission extends DeviceAdminReceiver {
}
