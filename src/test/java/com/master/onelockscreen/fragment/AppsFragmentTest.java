/*
 * Checks AppsFragment inside TabActivity against usage data seeded through UsageBase. It covers
 * the permission view and its first-visit step dialog, the list of today's apps sorted longest
 * first, the usage button's label and colour thresholds, the detail screen, dropping a load when
 * the activity goes away, and the reminder notification. use() seeds one app with package, label,
 * total time and use count. Times are in milliseconds: H plus 3H shows as four hours. tabs()
 * builds TabActivity with an optional intent and idles the main looper so that the list load and
 * its posted results finish before assertions.
 */
package com.master.onelockscreen.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.master.onelockscreen.PrefsHelper;
import com.master.onelockscreen.R;
import com.master.onelockscreen.UsageBase;
import com.master.onelockscreen.activity.AppDetailActivity;
import com.master.onelockscreen.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.List;

public class AppsFragmentTest extends UsageBase {

    private TabActivity tabs(Intent i) {
        TabActivity a = Robolectric.buildActivity(TabActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * On a first visit (isFirst 0) the permission layout shows, the first step dialog opens by
     * itself and isFirst becomes 1.
     */
    @Test
    public void permissionViewOpensStepsByItselfOnlyOnFirstVisit() {
        PrefsHelper.setIsFirst(app, 0);
        TabActivity a = tabs(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_permission).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_app_list).getVisibility());
        AlertDialog step = dialog();
        assertTrue(step.isShowing());
        assertEquals(a.getString(R.string.open_use_permission), text(step.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals(1, PrefsHelper.getIsFirst(app));

        step.dismiss();
        access(false);
        // A later permission check shows the permission view again but opens no new dialog, since
        // dialog() still returns the dismissed one. Only the button opens a fresh dialog.
        AppsFragment.Companion.getInstance().checkPermission();
        assertSame(step, dialog());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_permission).getVisibility());
        a.findViewById(R.id.btn_permission).performClick();
        AlertDialog again = dialog();
        assertNotSame(step, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void listsTodaysKnownAppsLongestFirst() {
        use("a.b", "Alpha", H, 1);
        use("c.d", "Beta", 3 * H, 1);
        // An app seeded with a null label is left out of both the list and the total: 1 h plus 3 h
        // gives four hours and two rows.
        use("x.y", null, 5 * H, 1);
        TabActivity a = tabs(null);
        assertEquals(View.GONE, a.findViewById(R.id.layout_permission).getVisibility());
        assertTrue(text(a, R.id.appinfo_text).startsWith(a.getString(R.string.usage_dataflow)));
        assertEquals(a.getString(R.string.usage_time) + "  4小时00分00秒", text(a, R.id.time_text));
        Button b = a.findViewById(R.id.btn_usage);
        assertEquals("4小时00分00秒\n" + a.getString(R.string.trial), b.getText().toString());
        // Drawables are compared by constant state because each getDrawable call returns a new
        // instance.
        assertSame(a.getDrawable(R.drawable.rounded_yellow).getConstantState(), b.getBackground().getConstantState());

        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        View top = rv.getChildAt(0);
        assertEquals("Beta", text(top, R.id.item_name));
        assertEquals("3小时00分00秒", text(top, R.id.item_time));
        assertNotNull(((ImageView) top.findViewById(R.id.item_icon)).getDrawable());
        ProgressBar p = top.findViewById(R.id.item_progress);
        // The bar's maximum is the total in seconds (4 × 3600 = 14400) and its progress is the
        // row's seconds (3 × 3600 = 10800).
        assertEquals(4 * 3600, p.getMax());
        assertEquals(3 * 3600, p.getProgress());
        assertEquals("Alpha", text(rv.getChildAt(1), R.id.item_name));
    }

    @Test
    public void leavingWhileListLoadsDropsTheLoad() {
        List<Runnable> loading = new ArrayList<>();
        // Loading tasks are captured instead of run, so the activity can be destroyed mid-load.
        // Running them afterwards must start no service, and the loading dialog closes on destroy.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        use("a.b", "Alpha", H, 1);
        ActivityController<TabActivity> c = Robolectric.buildActivity(TabActivity.class).setup();
        AlertDialog d = dialog();
        assertEquals("正在加载程序信息...", text(d.getWindow().getDecorView(), R.id.dialog_message));
        c.pause().stop().destroy();
        assertFalse(d.isShowing());
        loading.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void usageButtonFollowsWholeHours() {
        TabActivity a = tabs(null);
        // The thresholds are checked at their edges: 6 h gives premium and purple, one second less
        // gives trial and yellow, exactly 4 h stays trial, and one second under 4 h gives free and
        // green.
        long[] total = {6 * H, 6 * H - 1000, 4 * H, 4 * H - 1000};
        int[] label = {R.string.premium, R.string.trial, R.string.trial, R.string.free};
        int[] bg = {R.drawable.rounded_purple, R.drawable.rounded_yellow, R.drawable.rounded_yellow, R.drawable.rounded_green};
        for (int k = 0; k < total.length; k++) {
            // The reset clears earlier seeds so that each pass sees only one app.
            ShadowUsageStatsManager.reset();
            use("a.b", "Alpha", total[k], 1);
            AppsFragment.Companion.getInstance().checkPermission();
            shadowOf(Looper.getMainLooper()).idle();
            Button b = a.findViewById(R.id.btn_usage);
            assertTrue(b.getText().toString().endsWith("\n" + a.getString(label[k])));
            assertSame(a.getDrawable(bg[k]).getConstantState(), b.getBackground().getConstantState());
        }
    }

    @Test
    public void rowOpensDetailAndBackArrowCloses() {
        // 90 minutes shows as 1小时30分00秒 with a count of 7. The flow text is compared with the
        // intent extra, so its value does not matter here.
        use("a.b", "Alpha", 90 * 60_000L, 7);
        TabActivity a = tabs(null);
        ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        AppDetailActivity d = Robolectric.buildActivity(AppDetailActivity.class, i).setup().get();
        assertEquals("Alpha" + d.getString(R.string.app_title_aux), text(d, R.id.detail_title));
        assertEquals(d.getString(R.string.app_use_time) + "1小时30分00秒", text(d, R.id.detail_time));
        assertEquals(d.getString(R.string.app_use_count) + "7", text(d, R.id.detail_count));
        assertEquals(d.getString(R.string.app_use_flow) + i.getStringExtra("flow"), text(d, R.id.detail_flow));
        d.findViewById(R.id.detail_back).performClick();
        assertTrue(d.isFinishing());
    }

    @Test
    public void reminderTapOpensTabsAndPostsPushClick() throws Exception {
        // Six hours of usage produces the time-is-up notification, whose content intent targets
        // TabActivity. push_click is posted only once TabActivity is started with that intent.
        use("a.b", "Alpha", 6 * H, 1);
        tabs(null);
        Notification n = notice();
        assertEquals(app.getString(R.string.time_is_up), title(n));
        Intent i = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(TabActivity.class.getName(), i.getComponent().getClassName());
        assertFalse(events().contains("onEvent push_click"));
        clearFragments();
        tabs(i);
        assertTrue(events().contains("onEvent push_click"));
    }
}
