package com.zenvivel.dtcommon.privacy;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.text.style.ClickableSpan;

/**
 * A link in the privacy tips: it opens the user agreement or the privacy policy.
 */
public class PrivacyLinkSpan extends ClickableSpan {
    private final Context context;
    private final boolean isAgreement;

    public PrivacyLinkSpan(Context context, boolean isAgreement) {
        this.context = context;
        this.isAgreement = isAgreement;
    }

    @Override
    public void onClick(View widget) {
        context.startActivity(new Intent(context, isAgreement ? AgreementActivity.class : PrivacyPolicyActivity.class));
    }
}
