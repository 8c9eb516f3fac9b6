package com.dalnolin.pseudo.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class FeedbackSender {

    private FeedbackSender() {
    }

    /**
     * Opens the mail app with a message to the address under the given subject.
     */
    public static void sendFeedback(Activity activity, String email, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(intent);
    }
}
