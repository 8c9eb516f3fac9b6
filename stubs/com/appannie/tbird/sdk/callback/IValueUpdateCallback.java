// Stand-in for the data-sharing SDK's start/stop result callback.
package com.appannie.tbird.sdk.callback;

public interface IValueUpdateCallback {
    void updateSucceeded();

    void updateFailed();
}
