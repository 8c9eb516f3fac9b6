/*
 * Forwards a click to the callback's onCancel and leaves the dialog open. showConfirmDialog
 * attaches it to its cancel button.
 */
package com.dalnolin.pseudo.notification;

import android.view.View;

final class SimpleCancelListener implements View.OnClickListener {
    final PrivacyDialog.DialogCallback callback;

    @Override
    public final void onClick(View view) {
        callback.onCancel();
    }

    SimpleCancelListener(PrivacyDialog.DialogCallback callback) {
        this.callback = callback;
    }
}
