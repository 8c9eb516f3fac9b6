/*
 * Base for the Robolectric tests. Before each test, it nulls the static "instance" field of three
 * fragment classes by reflection and stops TweetyBird with a no-op callback. It also gives
 * shorthands for the "kgs" preferences, the logged analytics events, the latest alert dialog and
 * TextView text.
 */
package com.master.onelockscreen;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.appannie.tbird.sdk.TweetyBird;
import com.appannie.tbird.sdk.callback.IValueUpdateCallback;
import com.master.onelockscreen.fragment.AboutFragment;
import com.master.onelockscreen.fragment.AppsFragment;
import com.master.onelockscreen.fragment.FindFragment;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Shared setup: fragment singletons and TweetyBird's state are process-wide, so each test starts clean. */
public abstract class AppTest {
    protected Application app;

    @Before
    public void resetStatics() throws Exception {
        app = RuntimeEnvironment.getApplication();
        clearFragments();
        TweetyBird.stop(app, new IValueUpdateCallback() {
            public void updateFailed() {}
            public void updateSucceeded() {}
        });
    }

    protected static void clearFragments() throws Exception {
        for (Class<?> c : new Class<?>[]{AppsFragment.class, AboutFragment.class, FindFragment.class}) {
            clear(c, "instance");
        }
    }

    /**
     * Each named field must be declared on exactly that class and be static; getDeclaredField
     * throws NoSuchFieldException otherwise, and setting a static final field fails.
     */
    protected static void clear(Class<?> c, String... names) throws Exception {
        for (String n : names) {
            java.lang.reflect.Field f = c.getDeclaredField(n);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    protected void kgs(String key, boolean on) {
        // commit writes before returning, so the value is stored before the test goes on.
        app.getSharedPreferences("kgs", Context.MODE_PRIVATE).edit().putBoolean(key, on).commit();
    }

    protected static List<String> events() {
        List<String> out = new ArrayList<>();
        // Collects the messages logged under the UMPostUtils tag, in log order, so tests can check
        // which analytics events were sent.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("UMPostUtils")) out.add(i.msg);
        return out;
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String text(TextView v) {
        return v.getText().toString();
    }
}
