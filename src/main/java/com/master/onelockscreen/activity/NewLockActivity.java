/*
 * Activity built on PseudoActivityEx that asks the parent to request overlay permission before the
 * parent's onCreate runs, and reports pause and resume to UMPostUtils after the parent's own
 * handling.
 */
package com.master.onelockscreen.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;

import com.dalnolin.pseudo.PseudoActivityEx;
import com.zenvivel.umlibrary.UMPostUtils;

public final class NewLockActivity extends PseudoActivityEx {

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onCreate(Bundle bundle) {
        super.requestOverlayPermission();
        super.onCreate(bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
    }
}
