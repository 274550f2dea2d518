/*
 * Launches the welcome screen and keeps moving through the screens the app opens by itself until
 * startNext throws an AssertionError, which is taken to mean the app is waiting for input. It then
 * draws that screen's decor view into an ARGB bitmap and writes it to target/screen.png. Finally
 * it prints the screen's class, its texts and the file path. Native graphics mode makes the
 * drawing produce real pixels instead of an empty image.
 */
package cn.caltelio.mas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.caltelio.mas.component.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the host's part only. It starts the stand-in server, launches the
 * app's launcher screen with the permissions granted, lets the app go from screen to screen by
 * itself until it waits for input, then prints that screen and saves a picture of it.
 * Not a test: surefire's default pattern leaves it out; run it with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        while (true) {
            try {
                // Any AssertionError from startNext ends the loop, and the last screen reached is
                // the one kept.
                screen = startNext(screen);
            } catch (AssertionError waitingForInput) {
                break;
            }
        }
        View root = screen.getWindow().getDecorView();
        // The size comes from the laid-out view, and createBitmap throws if either side is zero.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + texts(root));
        System.out.println("Picture: " + file);
    }
}
