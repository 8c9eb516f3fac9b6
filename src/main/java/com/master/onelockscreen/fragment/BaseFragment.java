/*
 * Base for the app's fragments that turns the lifecycle into three hooks: subclasses name a
 * layout, set up views from it, then load data. onAttach caches the host as a BaseActivity,
 * onCreateView inflates getLayoutId(), and onViewCreated passes the inflated view to initView.
 * onActivityCreated then calls initData with the saved state, so data loading runs after the views
 * exist.
 */
package com.master.onelockscreen.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.master.onelockscreen.activity.BaseActivity;

import java.util.HashMap;

/**
 * fragment基类
 */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity mActivity;
    private HashMap cache;

    protected abstract void initData(Bundle bundle);

    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    protected final BaseActivity getBaseActivity() {
        return this.mActivity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        this.mActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        initView(view);
    }

    public void clearCache() {
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied each time the view is destroyed, so a recreated view starts with it
        // empty.
        clearCache();
    }
}
