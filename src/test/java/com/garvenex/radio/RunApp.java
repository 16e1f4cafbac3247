/*
 * Runs the app once as a test and reports what MainActivity shows: its class and title, the
 * visible texts in reading order, and a PNG of the window. NATIVE graphics mode makes drawing
 * produce real pixels, and the fixed qualifiers give the window a phone-sized layout. main lets
 * the run happen outside a test runner and turns JUnit failures into an exit code.
 */
package com.garvenex.radio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): launches it in Robolectric from the launcher intent, lets the splash
 * screen reach MainActivity on the game API's data, prints the screen's texts and writes a PNG of it
 * (path in -Dscreenshot.out, target/screen.png by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    @Rule
    public final Screens screens = new Screens();

    public static void main(String[] args) {
        // Set before runClasses, so the value is in place when the Robolectric runner starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(RunApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit status is 0 only when every test passed, so a calling script can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void showMainScreen() throws Exception {
        Activity main = Screens.main();
        View root = main.getWindow().getDecorView();
        // Missing logos do not fail the run: the timeout's AssertionError is caught, and the texts
        // and screenshot are still produced.
        try {
            // Picasso fetches the logos from the game API on its own threads
            Screens.waitUntil("the logos", () -> Screens.views(root).stream().anyMatch(v -> v instanceof ImageView
                    && ((ImageView) v).getDrawable() != null
                    && ((ImageView) v).getDrawable().getClass().getSimpleName().equals("PicassoDrawable")));
        } catch (AssertionError e) {
            System.out.println("(logos not loaded)");
        }
        System.out.println("Activity: " + main.getClass().getName() + " (title \"" + main.getTitle() + "\")");
        System.out.println("On screen:");
        for (String text : Screens.texts(root)) {
            System.out.println("  " + text);
        }
        // The bitmap matches the decor view's laid-out size; at xhdpi, two pixels per dp, a
        // 360x640 dp screen gives 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative default resolves against the working directory, and the absolute form is
        // what gets printed.
        File out = new File(System.getProperty("screenshot.out", "target/screen.png")).getAbsoluteFile();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect; compress returns false on
            // failure, which the assertion turns into a test failure.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("Screenshot: " + out);
    }
}
