/*
 * The start (README): runs the stand-in server (stubs/server), starts the app as Android starts
 * it, from the manifest's launcher activity with OscarApplication, follows the screens it opens,
 * then prints what the last screen shows and saves it as target/start-screen.png (its text also in
 * target/start-screen.txt). -Dstart.user=EMAIL:PASSWORD starts it on a device where that user
 * signed in before (through the app's own log-in, testing/AppStart); without it the user is
 * logged out. The host setting is pointed at the stand-in server before the app is created (testing/AppStart).
 */
package com.lanlenex.oscar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class, qualifiers = "w411dp-h731dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user");
        if (user != null && !user.isEmpty()) {
            AppStart.signIn(user.substring(0, user.indexOf(':')), user.substring(user.indexOf(':') + 1));
        }
        Activity activity = AppStart.launch();
        StringBuilder text = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        View root = activity.getWindow().getDecorView();
        collectText(root, text);
        System.out.println(text);
        File dir = new File(System.getProperty("user.dir"), "target");
        dir.mkdirs();
        Files.write(new File(dir, "start-screen.txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, "start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + new File(dir, "start-screen.png"));
    }

    static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            out.append('[').append(view.getContentDescription()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
