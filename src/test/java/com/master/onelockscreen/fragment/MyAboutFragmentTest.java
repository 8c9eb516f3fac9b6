/*
 * Runs the about tab of MyTabActivity under Robolectric in one long test: the version label, three
 * rows that each open a legal screen, the feedback mail intent and the data-sharing switch. The
 * switch is checked against two things: the PrefsHelper share flag and the TweetyBird stub's
 * static started flag. The switch steps must run in the order written, because each click's
 * expected result depends on the state the step before it left.
 */
package com.master.onelockscreen.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.appannie.tbird.sdk.TweetyBird;
import com.master.onelockscreen.PrefsHelper;
import com.master.onelockscreen.R;
import com.master.onelockscreen.activity.MyTabActivity;
import com.zenvivel.dtcommon.privacy.AgreementActivity;
import com.zenvivel.dtcommon.privacy.ICPActivity;
import com.zenvivel.dtcommon.privacy.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyAboutFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aboutTabScreensFeedbackAndShareSwitch() {
        PrefsHelper.setIsFirst(app, 1);
        // Sharing starts off, so the label reads set_data_share and the first click on
        // layout_close turns sharing on without a dialog.
        PrefsHelper.setShareOpen(app, false);
        // Denies this package usage-stats access before setup, so the tab runs without usage
        // access.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityController<MyTabActivity> c = Robolectric.buildActivity(MyTabActivity.class, new Intent(app, MyTabActivity.class)).setup();
        MyTabActivity a = c.get();
        ShadowActivity sa = shadowOf(a);
        assertEquals(app.getString(R.string.app_name) + " 1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());

        // rows and screens are parallel arrays, so index i pairs a row with the activity its click
        // must start.
        int[] rows = {R.id.layout_privacy, R.id.layout_agreement, R.id.tv_copyright};
        Class<?>[] screens = {PrivacyPolicyActivity.class, AgreementActivity.class, ICPActivity.class};
        for (int i = 0; i < 3; i++) {
            a.findViewById(rows[i]).performClick();
            // peek reads the most recently started intent without removing it, so each pass checks
            // the screen its own click opened.
            assertEquals(screens[i].getName(), sa.peekNextStartedActivity().getComponent().getClassName());
        }
        // getNextStartedActivity takes the latest intent, which is the ICP one from the last pass,
        // and builds that screen from it.
        ICPActivity icp = Robolectric.buildActivity(ICPActivity.class, sa.getNextStartedActivity()).setup().get();
        // The ICP screen's WebView is the first child of the content frame, and it must have
        // loaded the bundled icp.html asset.
        assertEquals("file:///android_asset/icp.html", shadowOf((WebView) ((ViewGroup) icp.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
        a.findViewById(R.id.layout_feedback).performClick();
        Intent mail = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("意见反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        TextView share = a.findViewById(R.id.tv_share_state);
        assertEquals(app.getString(R.string.set_data_share), share.getText().toString());
        // The stub's start sets its static flag and calls updateSucceeded straight away, so the
        // toast and the set_data_ing label are already in place when the next lines check them.
        a.findViewById(R.id.layout_close).performClick();
        assertTrue(PrefsHelper.getShareOpen(app));
        assertTrue(TweetyBird.isStarted(app));
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.set_data_ing), share.getText().toString());
        // While sharing is on, each click opens a dialog and changes nothing until a button is
        // pressed. Cancel comes first because it must only dismiss; ok then turns sharing off.
        for (int button : new int[]{R.id.dialog_do_cancel, R.id.dialog_do_ok}) {
            a.findViewById(R.id.layout_close).performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(PrefsHelper.getShareOpen(app));
            assertTrue(TweetyBird.isStarted(app));
            d.findViewById(button).performClick();
            assertFalse(d.isShowing());
        }
        assertFalse(PrefsHelper.getShareOpen(app));
        assertFalse(TweetyBird.isStarted(app));
        assertEquals(app.getString(R.string.set_data_share), share.getText().toString());
        c.destroy();
    }
}
