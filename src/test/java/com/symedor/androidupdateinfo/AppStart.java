/*
 * Runs the app once end to end: it starts the backend server on port 8080 with the files under
 * stubs/backend/data, launches the splash, and follows it to the screen it opens. It then prints
 * that screen's texts and writes a PNG of its window. NATIVE graphics mode makes Robolectric draw
 * real pixels, so the saved image shows the laid-out screen.
 */
package com.symedor.androidupdateinfo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import backend.BackendServer;

/**
 * Starts the app as a user does (`mvn test -Dtest=AppStart`): the backend stand-in on 8080, the
 * launcher's start of the splash, its flow to the main menu; prints the texts that the menu shows
 * and saves a picture of it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendServer.start(8080, Paths.get("stubs/backend/data"));
        Activity menu = AppHost.next(AppHost.launch());
        // Two more seconds so the menu's loads and posted work finish before its texts and pixels
        // are read.
        AppHost.idle(2);
        System.out.println("Screen " + menu.getClass().getSimpleName() + " shows: " + AppHost.texts(menu));
        View root = menu.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so it covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
