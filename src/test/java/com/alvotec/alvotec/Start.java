package com.alvotec.alvotec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alvotec.server.AlvoTecServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under its host (README): the replacement server on this machine, the app's
 * setting pointed at it, the launcher activity started through AlvoTecApp, and a screenshot of
 * what it shows. Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Ports 0 and 0 let the system choose free ports for HTTP and the socket, so two runs
        // never fight over a fixed port.
        AlvoTecServer server = AlvoTecServer.start(0, 0);
        // The property is set before buildActivity, so the app started below sees the replacement
        // server's url.
        System.setProperty("alvotec.server_url", server.url());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the activity must have been made
        // visible first.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/login.png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the login screen: " + file);
        server.stop();
    }
}
