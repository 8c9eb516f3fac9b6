/*
 * Forwards a click to the callback's onConfirm without dismissing the dialog. showSimpleDialog
 * attaches it to its ok button.
 */
package com.dalnolin.pseudo.notification;

import android.view.View;

final class OkListener implements View.OnClickListener {
    final PrivacyDialog.DialogCallback callback;

    @Override
    public final void onClick(View view) {
        callback.onConfirm();
    }

    OkListener(PrivacyDialog.DialogCallback callback) {
        this.callback = callback;
    }
}
