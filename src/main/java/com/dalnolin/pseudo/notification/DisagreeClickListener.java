/*
 * Handles the privacy dialog's disagree button in two stages. It uses the flag it shares with the
 * agree button to tell a first press from a second one.
 */
package com.dalnolin.pseudo.notification;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalnolin.pseudo.R;
import kotlin.jvm.internal.Ref.BooleanRef;
import com.zenvivel.umlibrary.UMPostUtils;

final class DisagreeClickListener implements View.OnClickListener {
    /**
     * This is the same BooleanRef instance AgreeClickListener holds, so setting it here also
     * switches the agree button's event from "1_agree" to "2_agree".
     */
    final BooleanRef agreedRef;
    final Context context;
    final PrivacyDialog.DialogCallback callback;
    final TextView messageView;

    // The first refusal replaces the message with an explanation; a second refusal closes the dialog
    @Override
    public final void onClick(View view) {
        if (agreedRef.element) {
            UMPostUtils.INSTANCE.onEvent(context.getApplicationContext(), "2_disagree");
            PrivacyDialog.INSTANCE.dismissDialog();
            callback.onCancel();
        } else {
            UMPostUtils.INSTANCE.onEvent(context.getApplicationContext(), "1_disagree");
            // getString returns plain text, so the statement and agreement links built in
            // showPrivacyTips are gone from the message after this.
            messageView.setText(context.getString(R.string.str_privacy_welcome_desc));
            // The flag is set only after the text changes, and the dialog stays open for a second
            // choice.
            agreedRef.element = true;
        }
    }

    DisagreeClickListener(BooleanRef booleanRef, final Context context, final PrivacyDialog.DialogCallback dialogCallback, final TextView textView) {
        agreedRef = booleanRef;
        this.context = context;
        callback = dialogCallback;
        messageView = textView;
    }
}
