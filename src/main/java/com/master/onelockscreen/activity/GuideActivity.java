/*
 * Short-lived guide screen that picks which guide layout to show from device checks and intent
 * extras, then closes itself after a delay started in onResume. With the shortcut extra on a
 * device where RomChecker.isXiaomi() holds, one layout is swapped for another. Otherwise, with the
 * noti extra on a device where DevicesUtils_Oppo.isOppoDevice() holds, an alternate layout is
 * shown and the delay becomes 7000 ms. A delayed task that sees 7000 opens notification settings
 * before finishing, and onDestroy drops any pending task.
 */
package com.master.onelockscreen.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnolin.pseudo.notification.UsageStatsHelper;
import com.dalnolin.pseudo.utils.DevicesUtils_Oppo;
import com.dalnolin.pseudo.utils.RomChecker;
import com.zenvivel.umlibrary.UMPostUtils;
import com.master.onelockscreen.R;

import java.util.HashMap;

public final class GuideActivity extends AppCompatActivity {

    private HashMap viewCache;
    /**
     * Created during construction on the main thread, so the posted tasks run on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Default delay of 3000 ms; its value also selects what the delayed task does.
     */
    private int delayMillis = 3000;

    /**
     * Static accessor used by the anonymous Runnable; it returns the field's value at the moment
     * of the call.
     */
    public static final int getDelayMillis(GuideActivity guideActivity) {
        return guideActivity.delayMillis;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.m_activity_guide);
        // This branch hides guide_oppo_layout and shows guide_xiaomi_layout, and leaves
        // guide_layout as it is.
        if (RomChecker.isXiaomi() && getIntent().getBooleanExtra("shortcut",false)) {
            findCachedView(R.id.guide_oppo_layout).setVisibility(View.GONE);
            findCachedView(R.id.guide_xiaomi_layout).setVisibility(View.VISIBLE);
        } else {
            if (DevicesUtils_Oppo.isOppoDevice() && getIntent().getBooleanExtra("noti", false)) {
                findCachedView(R.id.guide_layout).setVisibility(View.GONE);
                findCachedView(R.id.guide_oppo_layout).setVisibility(View.VISIBLE);
                // Below API 26 two sub-layouts are hidden; scheduleFinish uses the same API level
                // to choose how settings are opened.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    findCachedView(R.id.guide_oppo_lei_layout).setVisibility(View.GONE);
                    findCachedView(R.id.guide_oppo_ling_layout).setVisibility(View.GONE);
                }
                // A delay of 7000 also marks that notification settings are opened afterwards.
                delayMillis = 7000;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending task, so neither the settings screen nor finish runs
        // after destruction.
        handler.removeCallbacksAndMessages(null);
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
        // Each resume posts another delayed task, and whichever runs first finishes the activity.
        scheduleFinish();
    }

    private final void scheduleFinish() {
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The field is read when the task runs, not when it was posted.
                if (getDelayMillis(GuideActivity.this) == 7000) {
                    // API 26 and up opens the notification channel settings for this package;
                    // older versions go through UsageStatsHelper.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                        // The package extra makes the settings screen open for this app's
                        // channels.
                        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        startActivity(intent);
                    } else {
                        UsageStatsHelper.INSTANCE.openNotificationSettings(getApplicationContext());
                    }
                }
                // finish runs on both paths, after any settings screen has been started.
                finish();
            }
        }, (long) delayMillis);
    }

    /**
     * Same lazy id-to-View cache as in AppDetailActivity: the first lookup per id goes through
     * findViewById.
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
}
