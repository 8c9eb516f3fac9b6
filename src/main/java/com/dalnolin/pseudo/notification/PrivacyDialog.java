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

/**
 * Every show method overwrites the shared static dialog, so dismissDialog can only close the most
 * recently shown one.
 */
public final class PrivacyDialog {
    private static AlertDialog dialog;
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
     * Builds the message from five pieces: welcome text, statement link, middle text, agreement
     * link and closing text. Agree and Disagree share one flag, so each click knows whether a
     * refusal already happened.
     */
    public static void showPrivacyTips(Context context, final DialogCallback dialogCallback) {
        WeakReference<Context> weakReference;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dialogCallback, "clickListener");
        contextRef = new WeakReference(context);
        // Starts false. DisagreeClickListener sets it on the first refusal, and after that both
        // buttons log "2_" events instead of "1_".
        BooleanRef booleanRef = new BooleanRef();
        booleanRef.element = false;
        final Builder builder = new Builder(contextRef.get());
        weakReference = contextRef;
        Intrinsics.checkNotNull(weakReference);
        View inflate = LayoutInflater.from(weakReference.get()).inflate(R.layout.dialog_privacy, null, false);
        final TextView textView = (TextView) inflate.findViewById(R.id.dialog_msg);
        TextView textView2 = (TextView) inflate.findViewById(R.id.dialog_disagree);
        TextView textView3 = (TextView) inflate.findViewById(R.id.dialog_agree);
        String string = context.getString(R.string.str_privacy_welcome);
        SpannableString spannableString = new SpannableString(string);
        StringBuilder stringBuilder2 = new StringBuilder();
        // Each link label gets a one-character prefix and suffix. The span below covers only the
        // text between them.
        stringBuilder2.append((char) 12298);
        stringBuilder2.append(context.getString(R.string.str_privacy_statement));
        stringBuilder2.append((char) 12299);
        SpannableString spannableString2 = new SpannableString(stringBuilder2.toString());
        String string2 = context.getString(R.string.str_privacy_welcome_after);
        SpannableString spannableString3 = new SpannableString(string2);
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append((char) 12298);
        stringBuilder3.append(context.getString(R.string.str_privacy_agreement));
        stringBuilder3.append((char) 12299);
        SpannableString spannableString4 = new SpannableString(stringBuilder3.toString());
        String string3 = context.getString(R.string.str_privacy_welcome_end);
        SpannableString spannableString5 = new SpannableString(string3);
        // The span runs from 1 to length - 1 to skip the added wrapper characters. The
        // statement link gets false and the agreement link gets true.
        spannableString2.setSpan(
                new PrivacyLinkSpan(context, false),
                1,
                spannableString2.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString4.setSpan(
                new PrivacyLinkSpan(context, true),
                1,
                spannableString4.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableString);
        spannableStringBuilder.append(spannableString2);
        spannableStringBuilder.append(spannableString3);
        spannableStringBuilder.append(spannableString4);
        spannableStringBuilder.append(spannableString5);
        Intrinsics.checkExpressionValueIsNotNull(textView, "msg");
        textView.setText(spannableStringBuilder);
        // Without LinkMovementMethod, taps on the spans never reach PrivacyLinkSpan. The
        // pressed-link highlight is set to white.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.WHITE);
        textView3.setOnClickListener(new AgreeClickListener(booleanRef, context, dialogCallback));
        textView2.setOnClickListener(new DisagreeClickListener(booleanRef, context, dialogCallback, textView));
        dialog = builder.setView(inflate).create();
        AlertDialog alertDialog = dialog;
        Intrinsics.checkNotNull(alertDialog);
        // Touching outside the dialog does not close it.
        alertDialog.setCanceledOnTouchOutside(false);
        AlertDialog alertDialog2 = dialog;
        Intrinsics.checkNotNull(alertDialog2);
        alertDialog2.show();
        UMPostUtils uMPostUtils = UMPostUtils.INSTANCE;
        // The analytics event gets the application context rather than the dialog's context.
        context = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context.applicationContext");
        uMPostUtils.onEvent(context, "tips_pop_show");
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
        final Button button = (Button) view.findViewById(R.id.dialog_do_ok);
        final Button button2 = (Button) view.findViewById(R.id.dialog_do_cancel);
        TextView msgText = (TextView) view.findViewById(R.id.dialog_title);
        Intrinsics.checkExpressionValueIsNotNull(msgText, "msgText");
        msgText.setText(msg);
        // When showNoBtn is false, only the OK button is visible.
        if (showNoBtn) {
            Intrinsics.checkExpressionValueIsNotNull(button2, "nobtn");
            button2.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.checkExpressionValueIsNotNull(button2, "nobtn");
            button2.setVisibility(View.GONE);
        }
        Intrinsics.checkExpressionValueIsNotNull(button, "okbtn");
        button.setText(okBtnText);

        // Neither listener dismisses the dialog, so the callback has to call dismissDialog. With
        // setCancelable(false) below, these buttons are the only way out.
        button.setOnClickListener(new SimpleOkListener(dialogCallback));
        button2.setOnClickListener(new SimpleCancelListener(dialogCallback));

        dialog = builder.setView(view).create();

        AlertDialog alertDialog = dialog;
        Intrinsics.checkNotNull(alertDialog);
        alertDialog.setCanceledOnTouchOutside(false);

        AlertDialog alertDialog2 = dialog;
        Intrinsics.checkNotNull(alertDialog2);
        alertDialog2.setCancelable(false);

        AlertDialog alertDialog3 = dialog;
        Intrinsics.checkNotNull(alertDialog3);
        alertDialog3.show();
    }

    /**
     * Uses the same layout as showConfirmDialog but always shows both buttons with fixed labels.
     * Dismissal is likewise left to the callback.
     */
    public static void showSimpleDialog(Context context, String msg, DialogCallback dialogCallback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Intrinsics.checkParameterIsNotNull(dialogCallback, "clickListener");
        contextRef = new WeakReference<>(context);

        TextView textView;
        Builder builder = new Builder(contextRef.get());
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_confirm, null, false);
        final Button button = (Button) view.findViewById(R.id.dialog_do_ok);
        final Button button2 = (Button) view.findViewById(R.id.dialog_do_cancel);
        textView = (TextView) view.findViewById(R.id.dialog_title);

        Intrinsics.checkExpressionValueIsNotNull(textView, "msgText");
        textView.setText(msg);
        Intrinsics.checkExpressionValueIsNotNull(button, "okbtn");
        button.setText("确定");
        Intrinsics.checkExpressionValueIsNotNull(button2, "nobtn");
        button2.setText("取消");

        button.setOnClickListener(new OkListener(dialogCallback));
        button2.setOnClickListener(new CancelListener(dialogCallback));

        dialog = builder.setView(view).create();
        AlertDialog alertDialog = dialog;
        Intrinsics.checkNotNull(alertDialog);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog = dialog;
        Intrinsics.checkNotNull(alertDialog);
        alertDialog.setCancelable(false);

        alertDialog = dialog;
        Intrinsics.checkNotNull(alertDialog);
        alertDialog.show();
    }

    /**
     * Asks to agree to one-click data sharing. Each button dismisses the dialog, then calls the
     * callback.
     */
    public static void showOneClickDialog(Context context, DialogCallback dialogCallback) {
        contextRef = new WeakReference<>(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null, false);
        Button okButton = (Button) view.findViewById(R.id.dialog_do_ok);
        Button cancelButton = (Button) view.findViewById(R.id.dialog_do_cancel);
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
     * Does nothing when there is no dialog or it is already hidden. A hidden dialog keeps its
     * reference until a later show replaces it.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            AlertDialog alertDialog = dialog;
            Intrinsics.checkNotNull(alertDialog);
            if (alertDialog.isShowing()) {
                AlertDialog alertDialog2 = dialog;
                Intrinsics.checkNotNull(alertDialog2);
                alertDialog2.dismiss();
                dialog = null;
            }
        }
    }


}
