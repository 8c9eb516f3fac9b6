/*
 * Forwards a click to the callback's onConfirm and leaves the dialog open. showConfirmDialog
 * attaches it to its ok button.
 */
package com.dalnolin.pseudo.notification;

import android.view.View;

final class SimpleOkListener implements View.OnClickListener {
    final PrivacyDialog.DialogCallback callback;

    @Override
    public final void onClick(View view) {
        callback.onConfirm();
    }

    SimpleOkListener(PrivacyDialog.DialogCallback callback) {
        this.callback = callback;
    }
}
