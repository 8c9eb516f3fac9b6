package com.master.onelockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.master.onelockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartShowsPrivacyTips() {
        Robolectric.buildActivity(MainActivity.class).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.dialog_msg);
        assertTrue(message.getText().toString().contains("隐私政策"));
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.dialog_agree)).getText().toString());
        assertEquals("不同意", ((TextView) dialog.findViewById(R.id.dialog_disagree)).getText().toString());
    }
}
