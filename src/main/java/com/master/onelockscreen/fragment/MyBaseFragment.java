/*
 * Base fragment that fixes the setup order for subclasses. onCreateView inflates the layout id
 * they supply, onViewCreated hands the new view to initView, and onActivityCreated then calls
 * initData with the saved state, so initData runs after initView. The host activity is cached on
 * attach for getHostActivity.
 */
package com.master.onelockscreen.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.master.onelockscreen.activity.MyBaseActivity;

public abstract class MyBaseFragment extends Fragment {

    private MyBaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a MyBaseActivity.
        this.activity = (MyBaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    protected abstract void initView(View view);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    protected final MyBaseActivity getHostActivity() {
        return this.activity;
    }

}
