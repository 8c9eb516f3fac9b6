/*
 * Forwards a click to the callback's onCancel without dismissing the dialog. showSimpleDialog
 * attaches it to its cancel button.
 */
package com.dalnolin.pseudo.notification;

import android.view.View;

final class CancelListener implements View.OnClickListener {
    final PrivacyDialog.DialogCallback callback;

    @Override
    public final void onClick(View view) {
        callback.onCancel();
    }

    CancelListener(PrivacyDialog.DialogCallback callback) {
        this.callback = callback;
    }
}
