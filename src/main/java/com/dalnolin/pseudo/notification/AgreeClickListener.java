/*
 * Handles the privacy dialog's agree button. It logs an analytics event whose name depends on
 * whether the user already refused once, closes the dialog, and then reports confirmation to the
 * caller.
 */
package com.dalnolin.pseudo.notification;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Ref.BooleanRef;
import com.zenvivel.umlibrary.UMPostUtils;

final class AgreeClickListener implements View.OnClickListener {
    /**
     * This is the same flag instance the disagree listener sets. It is true once the first refusal
     * has happened.
     */
    final BooleanRef agreedRef;
    final Context context;
    final PrivacyDialog.DialogCallback callback;

    @Override
    public final void onClick(View view) {
        if (agreedRef.element) {
            UMPostUtils.INSTANCE.onEvent(context.getApplicationContext(), "2_agree");
        } else {
            UMPostUtils.INSTANCE.onEvent(context.getApplicationContext(), "1_agree");
        }

        // The dialog is dismissed before onConfirm, so the callback runs with the dialog already
        // closed.
        PrivacyDialog.INSTANCE.dismissDialog();
        callback.onConfirm();
    }

    AgreeClickListener(BooleanRef booleanRef, final Context context, final PrivacyDialog.DialogCallback dialogCallback) {
        agreedRef = booleanRef;
        this.context = context;
        callback = dialogCallback;
    }
}
