// Stand-in for the analytics SDK's result callback.
package com.idotools.gexianglibrary;

public interface GexiangCallback {
    void onGexiangResult(String result);
}
