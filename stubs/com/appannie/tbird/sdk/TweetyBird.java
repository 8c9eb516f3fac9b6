// Stand-in for the data-sharing SDK: it keeps the started state in this process and collects no data.
package com.appannie.tbird.sdk;

import android.content.Context;

import com.appannie.tbird.sdk.callback.ITweetyBirdCallback;
import com.appannie.tbird.sdk.callback.IValueUpdateCallback;

public final class TweetyBird {
    private static boolean initialised;
    private static boolean started;

    private TweetyBird() {
    }

    public static void init(Context context) {
        initialised = true;
    }

    /** Calls onReady at once when init has run. */
    public static void registerTweetyBirdCallback(ITweetyBirdCallback callback) {
        if (initialised) {
            callback.onReady();
        }
    }

    public static boolean isStarted(Context context) {
        return started;
    }

    public static void start(Context context, IValueUpdateCallback callback) {
        started = true;
        callback.updateSucceeded();
    }

    public static void stop(Context context, IValueUpdateCallback callback) {
        started = false;
        callback.updateSucceeded();
    }
}
