/*
 * Checks that the wallpaper engine reads the stored background choice and stretches the matching
 * drawable over the whole surface. The engine draws through a proxy SurfaceHolder onto a 40 x 60
 * bitmap. The test compares two opposite corners of that bitmap with the top-left pixel of each
 * decoded background, once for choice 1 and once for choice 2.
 */
package com.blogspot.norvara.MashleMagicAndMuscleWall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyLWPService2Test {

    @Test
    public void engineDrawsTheBackgroundChosenInThePreferences() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The top-left pixels of the two drawables must differ, or the loop below could not tell
        // which background was drawn; the next assert checks this.
        int background1 = BitmapFactory.decodeResource(resources, R.drawable.lwp_bg1).getPixel(0, 0);
        int background2 = BitmapFactory.decodeResource(resources, R.drawable.lwp_bg2).getPixel(0, 0);
        assertNotEquals(background1, background2);

        WallpaperService.Engine engine = Robolectric.setupService(MyLWPService2.class).onCreateEngine();
        Bitmap surface = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        // The proxy answers lockCanvas with a canvas over the surface bitmap and answers every
        // other call with null, so unlockCanvasAndPost does nothing and the drawing stays readable
        // in surface.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(surface) : null);
        int[][] choicesAndColours = {{1, background1}, {2, background2}};
        for (int[] choiceAndColour : choicesAndColours) {
            // commit writes the choice at once, before the engine reads it back on its next draw.
            RuntimeEnvironment.getApplication().getSharedPreferences("greenData2", 0).edit()
                    .putInt("greenkey2", choiceAndColour[0]).commit();
            // onSurfaceCreated is called again for each choice on the same engine, and each call
            // draws again after reading the preference anew.
            engine.onSurfaceCreated(holder);
            assertEquals(choiceAndColour[1], surface.getPixel(0, 0));
            // Pixel 39,59 is the far corner of the 40 x 60 surface, so matching it too shows the
            // image reaches every edge.
            assertEquals(choiceAndColour[1], surface.getPixel(39, 59));
        }
    }
}
