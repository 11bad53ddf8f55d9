/*
 * Not an assertion test: it passes unless launching, drawing or writing the file throws. NATIVE
 * graphics mode makes drawing the decor view produce real pixels.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: launches MainActivity as a device would, lets its start-up tasks finish,
 * prints what the screen shows and saves a screenshot as target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppFixture {
    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        System.out.println("Status: " + ((TextView) activity.findViewById(R.id.magic)).getText());
        System.out.println("Percent: " + ((TextView) activity.findViewById(R.id.text)).getText());
        for (int i = 0; i < MainActivity.items.size(); i++)
            System.out.println("Row " + i + ": " + ((MainListItem) MainActivity.items.get(i)).getTitle().toString().replace("\n", " | "));
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws for zero width or height, so this depends on launch having laid out
        // the window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        // PNG is lossless, so the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
