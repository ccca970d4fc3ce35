/*
 * Launches the app for a manual look rather than asserting anything: it resolves the launcher
 * activity from the package manager, starts it against the BackendTest backend, waits for its
 * first requests, and prints the visible text. Under native graphics mode it also draws the window
 * into target/start.png.
 */
package com.bratenix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The README's start command (not a test of its own): the backend, then the manifest's launcher activity. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends BackendTest {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.bratenix");
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Three or more backend requests are taken as the sign that the first screen has loaded
        // its data.
        waitFor("the first calls", () -> backend.requests.size() >= 3);
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
        // Drawing only yields real pixels in native graphics mode, so the PNG is written only when
        // that system property says NATIVE.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File out = new File("target/start.png");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("== screen saved to " + out);
        }
    }

    /**
     * Walks the view tree depth first with no indentation; an invisible or gone view is skipped
     * with its whole subtree, and an empty text view with a hint prints the hint in brackets.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.length() > 0 || text.getHint() == null ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
