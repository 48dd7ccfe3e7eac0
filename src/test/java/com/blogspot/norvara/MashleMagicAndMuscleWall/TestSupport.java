package com.blogspot.norvara.MashleMagicAndMuscleWall;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Serves the image host to the tests, with no network, and taps buttons by their word. */
final class TestSupport {
    /** The colour of every served image. */
    static final int IMAGE_COLOUR = 0xFF3366CC;

    /**
     * From now on each https address answers with a PNG in IMAGE_COLOUR whose size names the file:
     * as many pixels wide as the number in the file's name (1 for tr.png), 2 pixels high for an
     * "_orig" file and 1 for any other.
     */
    static void serveImages() {
        // A factory can be set once per JVM, and each Robolectric sandbox loads this class anew.
        if (System.getProperty("test.images.served") != null) {
            return;
        }
        System.setProperty("test.images.served", "yes");
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() throws IOException {
                        String name = url.getPath().substring(url.getPath().lastIndexOf('/') + 1);
                        String number = name.replaceAll("\\D", "");
                        BufferedImage image = new BufferedImage(number.isEmpty() ? 1 : Integer.parseInt(number),
                                name.contains("_orig") ? 2 : 1, BufferedImage.TYPE_INT_RGB);
                        for (int x = 0; x < image.getWidth(); x++) {
                            for (int y = 0; y < image.getHeight(); y++) {
                                image.setRGB(x, y, IMAGE_COLOUR);
                            }
                        }
                        ByteArrayOutputStream png = new ByteArrayOutputStream();
                        ImageIO.write(image, "png", png);
                        return new ByteArrayInputStream(png.toByteArray());
                    }
                };
            }
        });
    }

    /** "width x height" of a served image, as TestSupport names the files. */
    static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /** Taps the shown button whose text holds the word, as a user would. */
    static void tap(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " shown buttons say " + word);
        }
        found.get(0).performClick();
    }
}
