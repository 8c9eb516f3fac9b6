package com.master.onelockscreen.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnolin.pseudo.notification.UsageStatsHelper;
import com.dalnolin.pseudo.utils.DevicesUtils_Oppo;
import com.dalnolin.pseudo.utils.RomChecker;
import com.zenvivel.umlibrary.UMPostUtils;
import com.master.onelockscreen.R;

/**
 * Guide screen that finishes itself after delayMillis. It shows the shortcut guide or the OPPO
 * notification guide.
 */
public final class MyGuideActivity extends AppCompatActivity {
    private final Handler handler = new Handler();
    // 7000 marks the OPPO notification guide, which opens the notification settings before finishing
    private int delayMillis = 3000;

    private final void scheduleFinish() {
        // Posted from onResume, so each resume queues another finish.
        this.handler.postDelayed(() -> MyGuideActivity.openNotificationSettings(MyGuideActivity.this), this.delayMillis);
    }

    private static void openNotificationSettings(MyGuideActivity myGuideActivity) {
        // Only the OPPO notification guide opens settings. API 26 and later uses the per-app
        // notification settings; older versions use OppoChecker.
        if (myGuideActivity.delayMillis == 7000) {
            if (Build.VERSION.SDK_INT >= 26) {
                Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", myGuideActivity.getPackageName());
                // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(268435456);
                myGuideActivity.startActivity(intent);
            } else {
                UsageStatsHelper.INSTANCE.openNotificationSettings(myGuideActivity.getApplicationContext());
            }
        }
        myGuideActivity.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.m_activity_guide);
        // The shortcut guide takes priority; returning keeps delayMillis at 3000, so no settings
        // screen opens.
        if (RomChecker.isXiaomi() && getIntent().getBooleanExtra("shortcut", false)) {
            ((LinearLayout) findViewById(R.id.guide_oppo_layout)).setVisibility(8);
            ((LinearLayout) findViewById(R.id.guide_xiaomi_layout)).setVisibility(0);
            return;
        }
        Boolean isOppoDevice = DevicesUtils_Oppo.isOppoDevice();
        if (isOppoDevice.booleanValue() && getIntent().getBooleanExtra("noti", false)) {
            ((LinearLayout) findViewById(R.id.guide_layout)).setVisibility(8);
            ((LinearLayout) findViewById(R.id.guide_oppo_layout)).setVisibility(0);
            // Below API 26 the Android 8 steps are hidden; 8 is View.GONE and 0 is View.VISIBLE.
            if (Build.VERSION.SDK_INT < 26) {
                ((LinearLayout) findViewById(R.id.guide_oppo_lei_layout)).setVisibility(8);
                ((LinearLayout) findViewById(R.id.guide_oppo_ling_layout)).setVisibility(8);
            }
            this.delayMillis = 7000;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending finish callbacks, so nothing runs after the activity is destroyed.
        this.handler.removeCallbacksAndMessages(null);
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
        scheduleFinish();
    }
}
