/*
 * Turns TweetyBird's data sharing on or off. setEnabled stores the choice through PrefsHelper and
 * then applies it, updateShareState applies a state without storing it, and clearShareData only
 * stops sharing. Each SDK call gets a LogCallback that logs its outcome under the "annie" tag.
 */
package com.dalnolin.pseudo.helper;

import android.content.Context;
import android.util.Log;

import com.appannie.tbird.sdk.TweetyBird;
import com.appannie.tbird.sdk.callback.IValueUpdateCallback;
import com.master.onelockscreen.PrefsHelper;

/**
 * Starts and stops TweetyBird's data sharing by the share setting.
 */
public final class DataShareManager {

    private DataShareManager() {
    }

    /**
     * On: starts TweetyBird unless it is started already. Off: stops it.
     */
    public static void updateShareState(Context context, boolean on) {
        if (on) {
            // The isStarted check keeps a repeated "on" from starting the SDK twice, while stop is
            // called on every "off".
            if (!TweetyBird.isStarted(context)) {
                TweetyBird.start(context, new LogCallback("start"));
            }
        } else {
            TweetyBird.stop(context, new LogCallback("stop"));
        }
    }

    public static void setEnabled(Context context, boolean on) {
        // The preference is written before the SDK call, so the stored choice stays even when
        // start or stop later reports failure.
        PrefsHelper.setShareOpen(context, on);
        updateShareState(context, on);
    }

    public static void clearShareData(Context context) {
        updateShareState(context, false);
    }

    private static final class LogCallback implements IValueUpdateCallback {
        private final String action;

        LogCallback(String action) {
            this.action = action;
        }

        @Override
        public void updateSucceeded() {
            // Messages join the action and the result, e.g. "startSucceeded" or "stopFailed".
            Log.e("annie", action + "Succeeded");
        }

        @Override
        public void updateFailed() {
            Log.e("annie", action + "Failed");
        }
    }
}
