/*
 * One JUnit method does the whole run in order. The server is started and the application pointed
 * at it before the activity is built, so that anything the screen requests during setup goes
 * there.
 */
package com.pm.android.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pm.android.ApiStandIn;
import com.pm.android.PeopleMediaApplication;
import com.pm.android.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Does the host's part for the start command: Robolectric creates the application, this starts
 * the API stand-in, points the app at it and starts the launcher screen, then writes target/screens/start.png and prints the texts it shows. Not
 * part of the test suite; README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        ApiStandIn.start();
        ApiStandIn.pointAppAtIt(PeopleMediaApplication.getInstance());
        Activity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Runs the main-thread work queued during setup, so what is drawn is the screen's settled
        // state.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so this needs the decor view already
        // laid out by setup. NATIVE graphics mode is what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/start.png");
        // Creates target/screens when it is missing. The result is ignored, so a failure surfaces
        // as the FileOutputStream error below.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> " + file);
        printTexts(root);
        ApiStandIn.stop();
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint. An empty field with a hint prints that hint in brackets, for
            // example "[Username]". A view with neither prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses depth-first in child order, so lines come out in the order of the view
            // tree.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
