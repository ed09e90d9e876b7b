/*
 * Launches MainActivity, prints the toolbar title and every listed message to standard output,
 * then renders the decor view into a bitmap. NATIVE graphics mode is what makes draw produce real
 * pixels for the saved PNG.
 */
package com.sp.marathisms;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app as the phone would, prints its launch screen and saves it to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        ListAdapter listed = ((ItemFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ItemFragment.TAG)).getListAdapter();
        for (int i = 0; i < listed.getCount(); i++) {
            System.out.println(listed.getItem(i));
        }
        View screen = activity.getWindow().getDecorView();
        // Width and height come from the layout done during setup; a zero size would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
