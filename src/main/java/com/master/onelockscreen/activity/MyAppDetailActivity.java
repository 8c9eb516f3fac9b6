/*
 * Shows usage details for one app, read from intent extras that MyRecyclerViewAdapter supplies,
 * and finishes when the back icon is tapped. MyBaseActivity.onCreate sets the layout from
 * getLayoutId and then calls initView.
 */
package com.master.onelockscreen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.umlibrary.UMPostUtils;
import com.master.onelockscreen.R;

import java.util.List;

public final class MyAppDetailActivity extends MyBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.m_activity_appdetail;
    }

    /**
     * Both permission hooks are left empty, so any permission result is ignored here.
     */
    @Override
    protected void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    protected void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    protected void initView() {
        UMPostUtils.INSTANCE.onEvent(getApplicationContext(), "app_info_show");
        // Only appname gates this block. A missing usetime, usecount or flow extra is concatenated
        // as the text "null". The adapter always fills usetime and usecount, but it passes flow
        // through unchanged.
        if (getIntent().getStringExtra("appname") != null) {
            ((TextView) findViewById(R.id.detail_title)).setText(getIntent().getStringExtra("appname") + getResources().getString(R.string.app_title_aux));
            ((TextView) findViewById(R.id.detail_time)).setText(getResources().getString(R.string.app_use_time) + getIntent().getStringExtra("usetime"));
            ((TextView) findViewById(R.id.detail_count)).setText(getResources().getString(R.string.app_use_count) + getIntent().getStringExtra("usecount"));
            ((TextView) findViewById(R.id.detail_flow)).setText(getResources().getString(R.string.app_use_flow) + getIntent().getStringExtra("flow"));
        }

        ((ImageView) findViewById(R.id.detail_back)).setOnClickListener(view -> MyAppDetailActivity.onBackClicked(MyAppDetailActivity.this, view));

    }

    /**
     * Static target of the back icon's click lambda; the view argument is unused.
     */
    private static void onBackClicked(MyAppDetailActivity myAppDetailActivity, View view) {
        myAppDetailActivity.finish();
    }
}
