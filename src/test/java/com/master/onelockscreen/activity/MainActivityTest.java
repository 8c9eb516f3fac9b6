/*
 * Drives MainActivity under Robolectric and checks the first-launch privacy dialog: its message
 * and buttons, the agree and disagree paths, the two link spans that open the policy and agreement
 * screens, and when TweetyBird starts after agreeing. Each test builds a fresh activity through
 * start(), then reads or clicks the current dialog through the inherited dialog() and text()
 * helpers. Posted events are checked through events(). Agreeing starts TabActivity and finishes
 * MainActivity.
 */
package com.master.onelockscreen.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.appannie.tbird.sdk.TweetyBird;
import com.master.onelockscreen.AppTest;
import com.master.onelockscreen.PrefsHelper;
import com.master.onelockscreen.R;
import com.zenvivel.dtcommon.privacy.AgreementActivity;
import com.zenvivel.dtcommon.privacy.PrivacyLinkSpan;
import com.zenvivel.dtcommon.privacy.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboWebSettings;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /**
     * setup() runs create, start and resume, so the privacy dialog is already showing when this
     * returns.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads from whatever dialog() returns, so it is only meaningful after start() has shown the
     * dialog.
     */
    private static TextView message() {
        return dialog().findViewById(R.id.dialog_msg);
    }

    private static void click(int id) {
        dialog().findViewById(id).performClick();
    }

    @Test
    public void firstStartShowsPrivacyTips() {
        start();
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        assertTrue(text(message()).contains("隐私政策"));
        assertEquals("同意", text(dialog.findViewById(R.id.dialog_agree)));
        assertEquals("不同意", text(dialog.findViewById(R.id.dialog_disagree)));
    }

    @Test
    public void agreeLoadsSwitchOpensTabsAndFinishes() {
        // The annie switch is set before start so that the agree handler sees it.
        kgs("annie", true);
        MainActivity main = start();
        click(R.id.dialog_agree);
        assertFalse(dialog().isShowing());
        assertTrue(TweetyBird.isStarted(app));
        assertEquals(TabActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // "1_agree" marks agreement on the first dialog; after one disagree the next test expects
        // "2_agree" instead.
        assertTrue(events().contains("onEvent 1_agree"));
    }

    // The second disagree calls System.exit(0), so it is not clicked here.
    @Test
    public void firstDisagreeExplainsAndAgreeStillWorks() {
        MainActivity main = start();
        // The first disagree keeps the same dialog open, swaps in the welcome description and does
        // not finish the activity.
        click(R.id.dialog_disagree);
        assertTrue(dialog().isShowing());
        assertEquals(app.getString(R.string.str_privacy_welcome_desc), text(message()));
        assertFalse(main.isFinishing());
        click(R.id.dialog_agree);
        assertTrue(events().contains("onEvent 2_agree"));
        assertEquals(TabActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksOpenPolicyAndAgreementWithTheirText() throws Exception {
        MainActivity main = start();
        Spanned msg = (Spanned) message().getText();
        PrivacyLinkSpan[] spans = msg.getSpans(0, msg.length(), PrivacyLinkSpan.class);
        // Spans come back in text order, so the links rows list the policy entry first and the
        // agreement entry second.
        assertEquals(2, spans.length);
        String[][] links = {{"隐私政策", PrivacyPolicyActivity.class.getName(), "privacy_policy.html"},
                {"用户协议", AgreementActivity.class.getName(), "user_agreement.html"}};
        for (int i = 0; i < 2; i++) {
            assertEquals(links[i][0], msg.subSequence(msg.getSpanStart(spans[i]), msg.getSpanEnd(spans[i])).toString());
            spans[i].onClick(message());
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(links[i][1], intent.getComponent().getClassName());
            // The captured intent is replayed into a real build of the target screen so that its
            // WebView can be inspected.
            Activity screen = Robolectric.buildActivity(Class.forName(links[i][1]).asSubclass(Activity.class), intent).setup().get();
            // The WebView is expected to be the first child of the content frame.
            WebView web = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("file:///android_asset/" + links[i][2], shadowOf(web).getLastLoadedUrl());
            assertEquals("", ((RoboWebSettings) web.getSettings()).getGeolocationDatabasePath());
            try (InputStream in = app.getAssets().open(links[i][2])) {
                // The asset must contain an h3 heading beginning with the link text, which ties
                // the link, the screen and the file together.
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>" + links[i][0]));
            }
        }
    }

    @Test
    public void tweetyBirdFollowsShareOnlyWhenAnnieIsOn() {
        start();
        click(R.id.dialog_agree);
        // Without the annie switch, agreeing leaves TweetyBird stopped.
        assertFalse("annie off", TweetyBird.isStarted(app));
        kgs("annie", true);
        start();
        click(R.id.dialog_agree);
        assertTrue(TweetyBird.isStarted(app));
        // With share turned off, a later agree leaves TweetyBird stopped even though annie is
        // still on.
        PrefsHelper.setShareOpen(app, false);
        start();
        click(R.id.dialog_agree);
        assertFalse("share off stops it", TweetyBird.isStarted(app));
    }
}
