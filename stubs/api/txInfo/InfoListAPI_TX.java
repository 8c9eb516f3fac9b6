// Stand-in for the ad feed SDK: the feed is one plain view that says what it is; a click on it
// reports onItemClick.
package api.txInfo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class InfoListAPI_TX {
    private static final InfoListAPI_TX INSTANCE = new InfoListAPI_TX();

    public interface LoadInfoCallBack {
        void onItemClick();

        void onNoContent(int code);

        void onContentLoaded();

        void onContentError(int code);
    }

    private InfoListAPI_TX() {
    }

    public static InfoListAPI_TX getInstance() {
        return INSTANCE;
    }

    public View loadInfo(Context context, String positionId, final LoadInfoCallBack callBack) {
        TextView view = new TextView(context);
        view.setText("Ad feed " + positionId);
        view.setOnClickListener(v -> callBack.onItemClick());
        callBack.onContentLoaded();
        return view;
    }
}
