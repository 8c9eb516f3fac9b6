/*
 * Builds modal dialogs from inflated layouts and keeps the latest one in a static field, so
 * dismissDialog closes whichever dialog was shown last. The privacy-tips dialog assembles a
 * message with two tappable links. It gives its buttons to AgreeClickListener and
 * DisagreeClickListener, which share one flag for a two-stage refusal. The confirm and simple
 * dialogs only forward button presses and leave dismissing to the caller, while the one-click
 * dialog dismisses before calling back. Showing a new dialog overwrites the stored reference
 * without closing the previous dialog.
 */
package com.dalnolin.pseudo.notification;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalnolin.pseudo.R;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import com.zenvivel.dtcommon.privacy.PrivacyLinkSpan;
import com.zenvivel.umlibrary.UMPostUtils;

import java.lang.ref.WeakReference;

public final class PrivacyDialog {
    /**
     * Holds only the most recently shown dialog. dismissDialog resets it to null, but only when
     * that dialog was showing.
     */
    private static AlertDialog dialog;
    /**
     * Replaced on every show call. Each builder then reads the context straight back from it.
     */
    private static WeakReference<Context> contextRef;
    public static final PrivacyDialog INSTANCE = new PrivacyDialog();

    // 弹框回调
    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    private PrivacyDialog() {
    }

    /**
     * The message is built as welcome text, the bracketed statement link, middle text, the
     * bracketed agreement link, and closing text, in that order. Touches outside the dialog do not
     * close it, but setCancelable is left at its default here, so the back key still can.
     */
    public static void showPrivacyTips(Context context, final DialogCallback dialogCallback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dialogCallback, "clickListener");
        contextRef = new WeakReference(context);
        // Both button listeners share this flag. false means the user has not refused yet.
        BooleanRef booleanRef = new BooleanRef();
        booleanRef.element = false;
        final Builder builder = new Builder(contextRef.get());
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_privacy, null, false);
        final TextView msgText = view.findViewById(R.id.dialog_msg);
        TextView disagreeText = view.findViewById(R.id.dialog_disagree);
        TextView agreeText = view.findViewById(R.id.dialog_agree);
        SpannableString welcome = new SpannableString(context.getString(R.string.str_privacy_welcome));
        StringBuilder statementLabel = new StringBuilder();
        // One wrapper character goes before the label and one after it. The span ranges below
        // depend on there being exactly one on each side.
        statementLabel.append((char) 12298);
        statementLabel.append(context.getString(R.string.str_privacy_statement));
        statementLabel.append((char) 12299);
        SpannableString statementLink = new SpannableString(statementLabel.toString());
        SpannableString welcomeAfter = new SpannableString(context.getString(R.string.str_privacy_welcome_after));
        StringBuilder agreementLabel = new StringBuilder();
        agreementLabel.append((char) 12298);
        agreementLabel.append(context.getString(R.string.str_privacy_agreement));
        agreementLabel.append((char) 12299);
        SpannableString agreementLink = new SpannableString(agreementLabel.toString());
        SpannableString welcomeEnd = new SpannableString(context.getString(R.string.str_privacy_welcome_end));
        // The span runs from 1 to length - 1 to skip the added wrapper characters. The
        // statement link gets false and the agreement link gets true.
        statementLink.setSpan(
                new PrivacyLinkSpan(context, false),
                1,
                statementLink.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The agreement link uses the same range rule. For example, a 4-character label gives a
        // string of length 6, and the span covers indices 1 to 4, with end index 5 exclusive.
        agreementLink.setSpan(
                new PrivacyLinkSpan(context, true),
                1,
                agreementLink.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder message = new SpannableStringBuilder(welcome);
        message.append(statementLink);
        message.append(welcomeAfter);
        message.append(agreementLink);
        message.append(welcomeEnd);
        msgText.setText(message);
        // Without LinkMovementMethod the link spans would still be drawn but would not respond to
        // taps.
        msgText.setMovementMethod(LinkMovementMethod.getInstance());
        // A tapped link is highlighted in white instead of the default highlight colour.
        msgText.setHighlightColor(Color.WHITE);
        agreeText.setOnClickListener(new AgreeClickListener(booleanRef, context, dialogCallback));
        disagreeText.setOnClickListener(new DisagreeClickListener(booleanRef, context, dialogCallback, msgText));
        // The dialog is stored so that the listeners can close it through dismissDialog.
        dialog = builder.setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The event is logged once per call, after the dialog is shown.
        UMPostUtils.INSTANCE.onEvent(context.getApplicationContext(), "tips_pop_show");
    }

    // 简单弹框
    public static void showConfirmDialog(Context context, String msg, String okBtnText, boolean showNoBtn, DialogCallback dialogCallback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Intrinsics.checkParameterIsNotNull(okBtnText, "okBtnText");
        Intrinsics.checkParameterIsNotNull(dialogCallback, "clickListener");
        contextRef = new WeakReference<>(context);

        Builder builder = new Builder(contextRef.get());
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_confirm, null, false);
        final Button okButton = view.findViewById(R.id.dialog_do_ok);
        final Button cancelButton = view.findViewById(R.id.dialog_do_cancel);
        TextView msgText = view.findViewById(R.id.dialog_title);
        msgText.setText(msg);
        // When showNoBtn is false, the cancel button is set to GONE, so it takes up no layout
        // space.
        if (showNoBtn) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        okButton.setText(okBtnText);

        // Neither listener dismisses the dialog, so the callback has to call dismissDialog itself.
        okButton.setOnClickListener(new SimpleOkListener(dialogCallback));
        cancelButton.setOnClickListener(new SimpleCancelListener(dialogCallback));

        dialog = builder.setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        // Together with the previous line, this means neither the back key nor an outside touch
        // can close the dialog. Only the callback can close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showSimpleDialog(Context context, String msg, DialogCallback dialogCallback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Intrinsics.checkParameterIsNotNull(dialogCallback, "clickListener");
        contextRef = new WeakReference<>(context);

        Builder builder = new Builder(contextRef.get());
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_confirm, null, false);
        final Button okButton = view.findViewById(R.id.dialog_do_ok);
        final Button cancelButton = view.findViewById(R.id.dialog_do_cancel);
        TextView msgText = view.findViewById(R.id.dialog_title);

        msgText.setText(msg);
        // The button labels are fixed here. The cancel button's visibility is left as the layout
        // defines it.
        okButton.setText("确定");
        cancelButton.setText("取消");

        // These listeners do not dismiss the dialog, and it is not cancelable, so the callback
        // must call dismissDialog.
        okButton.setOnClickListener(new OkListener(dialogCallback));
        cancelButton.setOnClickListener(new CancelListener(dialogCallback));

        dialog = builder.setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Asks to agree to one-click data sharing. Each button dismisses the dialog, then calls the
     * callback.
     */
    public static void showOneClickDialog(Context context, DialogCallback dialogCallback) {
        // This uses the passed context directly, both for inflating and for the builder, rather
        // than reading it back from contextRef.
        contextRef = new WeakReference<>(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null, false);
        Button okButton = view.findViewById(R.id.dialog_do_ok);
        Button cancelButton = view.findViewById(R.id.dialog_do_cancel);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.one_click_share_tip);
        okButton.setText(R.string.privacy_agree);
        cancelButton.setText(R.string.one_click_reject);
        okButton.setOnClickListener(v -> {
            dismissDialog();
            dialogCallback.onConfirm();
        });
        cancelButton.setOnClickListener(v -> {
            dismissDialog();
            dialogCallback.onCancel();
        });
        dialog = new Builder(context).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The field is cleared only if the dialog was still showing. A stored dialog that is already
     * hidden stays referenced, and calling this twice does nothing the second time.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }


}
