/*
 * Shared checks for the wallpaper grid screens, run once per subclass with that screen, the number
 * of the file that its first thumbnail shows, and its thumbnail count. Each test starts the screen
 * with https image requests answered locally by TestSupport. AsyncTask work goes onto a paused
 * executor, so downloads finish only when finishDownloads drains it. A served image's width is its
 * file number, and its height is 2 for an _orig file and 1 otherwise, so "27x1" is the thumbnail
 * of file 27 and "27x2" its full image. Toasts and the save delay fire only when later() advances
 * the main looper's clock.
 */
package com.blogspot.norvara.MashleMagicAndMuscleWall;

import static com.blogspot.norvara.MashleMagicAndMuscleWall.TestSupport.size;
import static com.blogspot.norvara.MashleMagicAndMuscleWall.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** What the wallpaper grid screens, Wall3Activity and Wall4Activity, do; each screen runs on its own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class WallScreenTest {
    private final Class<? extends Activity> screen;
    private final int firstFile;
    private final int thumbnails;
    /**
     * Holds the screen's AsyncTasks; none of them runs until finishDownloads.
     */
    private PausedExecutorService downloads;
    private Activity activity;

    /**
     * firstFile is the file number that thumbnail 1 shows, and thumbnails is how many imageView
     * ids the tests walk.
     */
    WallScreenTest(Class<? extends Activity> screen, int firstFile, int thumbnails) {
        this.screen = screen;
        this.firstFile = firstFile;
        this.thumbnails = thumbnails;
    }

    @Before
    public void start() {
        // Served before the activity is built, so the downloads that setup queues reach the local
        // images.
        TestSupport.serveImages();
        downloads = new PausedExecutorService();
        // Sends every AsyncTask to the paused queue instead of running it in the background.
        ShadowPausedAsyncTask.overrideExecutor(downloads);
        activity = Robolectric.buildActivity(screen).setup().get();
        // Draining here means each test begins with every thumbnail already shown.
        finishDownloads();
    }

    @Test
    public void startShowsTheGridOfThumbnailsAndTheHint() {
        for (int k = 1; k <= thumbnails; k++) {
            // Thumbnail k must show file firstFile + k - 1 at grid size; for Wall3Activity,
            // thumbnail 2 shows "27x1".
            assertEquals((firstFile + k - 1) + "x1", shown(thumbnail(k)));
        }
        assertEquals(View.VISIBLE, visibility(R.id.sv));
        assertEquals(View.GONE, visibility(R.id.triv));
        assertEquals(View.GONE, visibility(R.id.llButtons));
        // The banner goes into the footer, which stays hidden as no banner loads.
        ViewGroup footer = activity.findViewById(R.id.banner_footer);
        assertTrue(footer.getChildAt(0) instanceof IronSourceBannerLayout);
        assertEquals(View.GONE, footer.getVisibility());

        assertEquals(0, ShadowToast.shownToastCount());
        // The hint toast is timed: none at start, the first after 500 ms, and one more by 3500 ms.
        later(500);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Scroll Down to see all wallpapers!", ShadowToast.getTextOfLatestToast());
        later(3000);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void tappingAThumbnailOpensItsFullImage() {
        for (int k = 1; k <= thumbnails; k++) {
            thumbnail(k).performClick();
            // Each tap queues the full image's download, which must finish before the full view is
            // checked.
            finishDownloads();
            // While a full image is open, the grid, its button row tlButton and the grid's scroll
            // view are hidden, and the full view and its action buttons are shown.
            assertEquals(View.GONE, visibility(R.id.tlButton));
            assertEquals(View.GONE, visibility(R.id.sv));
            assertEquals(View.VISIBLE, visibility(R.id.triv));
            assertEquals(View.VISIBLE, visibility(R.id.llButtons));
            assertEquals((firstFile + k - 1) + "x2", shown(activity.findViewById(R.id.triVimageView)));
            // Back returns to the grid so that the next thumbnail can be tapped.
            tap(activity, "Back");
        }
    }

    @Test
    public void backReturnsToTheGrid() {
        thumbnail(2).performClick();
        tap(activity, "Back");
        // Back is tapped before the full image's download finishes, and the download is run only
        // afterwards.
        finishDownloads();
        assertEquals(View.VISIBLE, visibility(R.id.sv));
        assertEquals(View.VISIBLE, visibility(R.id.tlButton));
        assertEquals(View.GONE, visibility(R.id.triv));
        assertEquals(View.GONE, visibility(R.id.llButtons));
        // A full image would read "Nx2", so "1x1" shows that the download finished after Back
        // never reached the full view.
        assertEquals("1x1", shown(activity.findViewById(R.id.triVimageView)));
    }

    @Test
    public void aFailedAdLoadAfterBackLeavesTheGrid() {
        IronSource.interstitialNoFill = true;
        try {
            thumbnail(2).performClick();
            tap(activity, "Back");
            // The flag is set after setup, so later(1) delivers a failed load started by the tap
            // or by Back, and the grid must stay shown.
            later(1);
            finishDownloads();
            assertEquals(View.VISIBLE, visibility(R.id.sv));
            assertEquals(View.GONE, visibility(R.id.triv));
            assertEquals("1x1", shown(activity.findViewById(R.id.triVimageView)));
        } finally {
            IronSource.interstitialNoFill = false;
        }
    }

    @Test
    public void setSetsTheChosenFullImageAsWallpaper() {
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        for (int k = 1; k <= thumbnails; k++) {
            thumbnail(k).performClick();
            tap(activity, "Set");
            // The toast is checked before the downloads run, so it must appear as soon as Set is
            // tapped.
            assertEquals("Done! Wallpaper set as background!", ShadowToast.getTextOfLatestToast());
            finishDownloads();
            // The system wallpaper must have the full image's "Nx2" size, not the thumbnail's.
            assertEquals((firstFile + k - 1) + "x2", size(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM)));
            tap(activity, "Back");
        }
    }

    @Test
    public void saveWithoutStorageAccessOnlyAsksForIt() {
        thumbnail(1).performClick();
        tap(activity, "Save");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without a granted permission, Save asks for storage access with request code 1024.
        assertEquals(1024, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // 4000 ms is past the 3000 ms capture delay, yet the buttons stay shown and no folder is
        // made.
        later(4000);
        assertEquals(View.VISIBLE, visibility(R.id.llButtons));
        assertFalse(folder().exists());
    }

    @Test
    public void saveCapturesTheScreenAfterThreeSecondsAndRestoresTheLayout() throws IOException {
        // With the permission already granted, Save goes straight to the timed capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        thumbnail(1).performClick();
        finishDownloads();
        tap(activity, "Save");
        // The ad row and the buttons are hidden as soon as Save is tapped, ahead of the capture.
        assertEquals(View.GONE, visibility(R.id.tlAd));
        assertEquals(View.GONE, visibility(R.id.llButtons));

        later(2999);
        assertFalse(folder().exists());
        // The capture happens at exactly 3000 ms: there is still no folder at 2999 ms, and one
        // file exists 1 ms later.
        later(1);
        File[] saved = folder().listFiles();
        assertEquals(1, saved.length);
        // The file name must be the pic_name string, then a year-month-day-hour-minute-second
        // stamp, then .png.
        assertTrue(saved[0].getName(), Pattern.matches(Pattern.quote(activity.getString(R.string.pic_name))
                + "\\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d\\.png", saved[0].getName()));
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(4, in.read(head));
        }
        // ISO-8859-1 maps each byte to one char, so byte 0x89 compares as one char of the PNG
        // signature.
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        // The full image fills the whole capture.
        BufferedImage capture = ImageIO.read(saved[0]);
        View root = activity.getWindow().getDecorView();
        // The capture has the size of the whole window, not of the image view alone.
        assertEquals(root.getWidth() + "x" + root.getHeight(), capture.getWidth() + "x" + capture.getHeight());
        assertEquals(TestSupport.IMAGE_COLOUR, capture.getRGB(capture.getWidth() / 2, capture.getHeight() / 2));
        assertEquals(View.GONE, visibility(R.id.llButtons));

        // One second after the capture, the ad row and the buttons are back and the done toast is
        // shown.
        later(1000);
        assertEquals(View.VISIBLE, visibility(R.id.tlAd));
        assertEquals(View.VISIBLE, visibility(R.id.llButtons));
        assertEquals(activity.getString(R.string.done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuDetachesTheBannerAndGoesBackToChoose() {
        tap(activity, "Menu");
        assertEquals(ChooseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // After Menu the footer has no children, so the banner view was removed from it.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_footer)).getChildCount());
    }

    private ImageView thumbnail(int k) {
        // Ids run imageView, imageView2, imageView3 and so on, so thumbnail 1 has no number;
        // getIdentifier finds each id by its name at run time.
        String name = k == 1 ? "imageView" : "imageView" + k;
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static String shown(ImageView view) {
        // The cast throws unless the view holds a BitmapDrawable.
        return size(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    private File folder() {
        // The save folder is the external storage root with the folder string appended as it
        // stands.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + activity.getString(R.string.folder));
    }

    private void finishDownloads() {
        // runAll finishes the queued background work, and idle then runs the results it posted to
        // the main looper, such as the images being set.
        downloads.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void later(long millis) {
        // Moves the main looper's clock forward and runs every task that is due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
