/*
 * Runs the app's launcher activity under Robolectric with native graphics and prints the text of
 * every shown TextView on the screen and in each open dialog. It renders the screen and the
 * dialogs into one PNG. The screen is drawn first, then each dialog that is still showing is drawn
 * centred over a translucent dark wash, in the order ShadowDialog returns them.
 */
package com.master.onelockscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, as a phone's launcher would: the manifest's launcher activity, then
 * prints the texts on its screen and in any dialog, and writes target/screen.png.
 * Run with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and then this line throws.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Idling the main looper runs posted work, such as dialogs shown after setup, before the
        // screen is read.
        ShadowLooper.idleMainLooper();

        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getSimpleName());
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            View window = dialog.getWindow().getDecorView();
            System.out.println("== dialog");
            printTexts(window);
            // 0x99000000 is black at alpha 0x99, about 60%. It dims everything drawn so far,
            // including dialogs drawn earlier.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centres the dialog on the screen, e.g. a 1080-pixel-wide screen and a 900-pixel-wide
            // dialog give a shift of (1080 − 900) / 2 = 90.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory, and the target directory must already
        // exist, or FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree, and empty TextViews print
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
