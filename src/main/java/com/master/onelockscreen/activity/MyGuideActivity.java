/*
 * Shows a guide screen and closes it after a delay. onCreate picks the variant: a Xiaomi shortcut
 * guide, or on OPPO with the noti extra an OPPO notification guide that raises delayMillis to
 * 7000; otherwise the default layout stays. Each onResume posts a task on the handler that
 * finishes the activity after 3 or 7 seconds. In the OPPO case that task opens notification
 * settings first. onDestroy drops any pending task.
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

public final class MyGuideActivity extends AppCompatActivity {
    /**
     * Created with the activity, so posted tasks run on the main thread.
     */
    private final Handler handler = new Handler();
    // 7000 marks the OPPO notification guide, which opens the notification settings before finishing
    private int delayMillis = 3000;

    private final void scheduleFinish() {
        // delayMillis is read when posting, so it reflects what onCreate set.
        this.handler.postDelayed(() -> MyGuideActivity.openNotificationSettings(MyGuideActivity.this), this.delayMillis);
    }

    private static void openNotificationSettings(MyGuideActivity myGuideActivity) {
        // Only the OPPO notification guide opens settings. API 26 and later uses the per-app
        // notification settings; older versions use UsageStatsHelper.
        if (myGuideActivity.delayMillis == 7000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", myGuideActivity.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myGuideActivity.startActivity(intent);
            } else {
                UsageStatsHelper.INSTANCE.openNotificationSettings(myGuideActivity.getApplicationContext());
            }
        }
        // Finishing follows the settings launch in every case.
        myGuideActivity.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.m_activity_guide);
        // This branch returns early, so delayMillis stays 3000 and no settings screen is opened.
        if (RomChecker.isXiaomi() && getIntent().getBooleanExtra("shortcut", false)) {
            findViewById(R.id.guide_oppo_layout).setVisibility(View.GONE);
            findViewById(R.id.guide_xiaomi_layout).setVisibility(View.VISIBLE);
            return;
        }
        if (DevicesUtils_Oppo.isOppoDevice() && getIntent().getBooleanExtra("noti", false)) {
            findViewById(R.id.guide_layout).setVisibility(View.GONE);
            findViewById(R.id.guide_oppo_layout).setVisibility(View.VISIBLE);
            // Below API 26 the Android 8 steps are hidden.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                findViewById(R.id.guide_oppo_lei_layout).setVisibility(View.GONE);
                findViewById(R.id.guide_oppo_ling_layout).setVisibility(View.GONE);
            }
            this.delayMillis = 7000;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks discards a finish task still pending if the activity is destroyed
        // first.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onActivityResume so the analytics library sees each foreground period.
        UMPostUtils.INSTANCE.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
        scheduleFinish();
    }
}
