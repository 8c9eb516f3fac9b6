/*
 * Detail screen that fills four text views from string extras of the launching intent, each
 * combined with a resource label, and wires a back button that finishes the activity.
 * BaseActivity.onCreate sets the layout from getLayoutId before calling initViews, so the views
 * looked up here already exist. The permission callbacks only check their argument and do nothing
 * else.
 */
package com.master.onelockscreen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.zenvivel.umlibrary.UMPostUtils;
import com.master.onelockscreen.R;

import java.util.HashMap;
import java.util.List;

public final class AppDetailActivity extends BaseActivity {

    /**
     * Raw map from view id to View, created lazily on the first lookup.
     */
    private HashMap viewCache;

    @Override
    protected void initViews() {
        UMPostUtils.INSTANCE.onEvent(getApplicationContext(), "app_info_show");
        // Only the appname extra gates the block; usetime, usecount and flow are concatenated even
        // when absent, and string concatenation prints a missing extra as the text null.
        if (getIntent().getStringExtra("appname") != null) {
            TextView detail_title = (TextView) findCachedView(R.id.detail_title);
            Intrinsics.checkNotNullExpressionValue(detail_title, "detail_title");
            detail_title.setText(getIntent().getStringExtra("appname") + getResources().getString(R.string.app_title_aux));
            TextView detail_time = (TextView) findCachedView(R.id.detail_time);
            Intrinsics.checkNotNullExpressionValue(detail_time, "detail_time");
            detail_time.setText(getResources().getString(R.string.app_use_time) + getIntent().getStringExtra("usetime"));
            TextView detail_count = (TextView) findCachedView(R.id.detail_count);
            Intrinsics.checkNotNullExpressionValue(detail_count, "detail_count");
            detail_count.setText(getResources().getString(R.string.app_use_count) + getIntent().getStringExtra("usecount"));
            TextView detail_flow = (TextView) findCachedView(R.id.detail_flow);
            Intrinsics.checkNotNullExpressionValue(detail_flow, "detail_flow");
            detail_flow.setText(getResources().getString(R.string.app_use_flow) + getIntent().getStringExtra("flow"));
        }
        ((ImageView) findCachedView(R.id.detail_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_activity_appdetail;
    }

    /**
     * Calls findViewById once per id and reuses the result; a null result is stored but counts as
     * a miss, so the lookup is repeated on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onPermissionsGranted(int i, List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
    }

    @Override
    protected void onPermissionsDenied(int i, List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
    }
}
