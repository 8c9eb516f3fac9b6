// Stand-in for the data-sharing SDK's ready callback.
package com.appannie.tbird.sdk.callback;

public interface ITweetyBirdCallback {
    void onReady();
}
