/*
 * Runs the app once under Robolectric for a person to look at rather than to assert anything. The
 * launch intent is a launcher intent, or a view intent when the link property is set. When agree
 * is set, storage access is granted and the consent dialog is confirmed. The app then runs for the
 * seconds property, or 4 seconds by default. Finally the texts of the top activity and of any
 * showing dialog are printed, and both are drawn into one PNG.
 */
package com.norbenex.shop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbenex.shop.activity.LacherActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (not part of the test run): `mvn -q test -Dtest=AppStart [-Dagree=true] [-Dlink=...]` starts
 * the backend stand-in, launches LacherActivity from the launcher (or the link), lets it run a few
 * seconds, prints what the screen shows and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        String link = System.getProperty("link");
        Intent intent = link == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        host.launch(LacherActivity.class, intent);
        // Permissions are granted before confirming, so the permission check that follows consent
        // succeeds without the system dialog.
        if (Boolean.getBoolean("agree")) { // the user agrees and allows storage in the system's dialog
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        }
        // For example, -Dseconds=10 gives a 10000 ms run.
        host.run(Long.getLong("seconds", 4) * 1000);
        Activity top = host.top();
        System.out.println("Top activity: " + (top == null ? "none" : top.getClass().getName()));
        View screen = top.getWindow().getDecorView();
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // A dialog has its own window, so drawing the activity's decor view does not include it;
        // it is drawn separately on top.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("Dialog:");
            printTexts(dialogView);
            // Shades the whole screen with this colour so the dialog stands out against it.
            canvas.drawColor(0x99000000);
            // Centres the dialog. For example, a screen 1080 wide with a dialog 900 wide gives a
            // horizontal offset of 90.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /**
     * Walks the tree depth first, printing each non-empty text in on-screen order. A view that is
     * not VISIBLE is skipped together with all its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
