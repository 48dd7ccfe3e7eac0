/*
 * Shows a grid of 15 wallpaper thumbnails downloaded from a base URL. A tap switches the same
 * screen to a detail mode with the full-size image and buttons to set it as the wallpaper or save
 * a screen capture as a PNG. A tap stores its number in imgviewindex, then shows an IronSource
 * interstitial if one is ready; the detail view opens either directly or from the ad's close or
 * show-failed callback, so the index must be set before the ad step starts. The wallpaper task
 * reads the same index later on a background thread. Returning to the grid requests the next
 * interstitial, and leaving the screen destroys the banner created during ad setup.
 */
package com.blogspot.norvara.MashleMagicAndMuscleWall;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The layout is used in two modes that the code switches by visibility. Grid mode shows the scroll
 * view sv and tlButton. Detail mode shows the row triv with triVimageView and the button bar
 * llButtons. The class registers itself with IronSource as the impression listener during ad
 * setup.
 */
public class Wall3Activity extends Activity implements ImpressionDataListener{
    /**
     * The delays, in milliseconds, of the capture, of restoring the layout after it, and the base
     * for the scroll hint.
     */
    private static int CAPTURE_DELAY = 3000, RESTORE_DELAY = 4000, HINT_DELAY = 3000;
    /**
     * Prefix for every image file: thumbnail N is url + (25 + N) + "thumb.jpg" and its full image
     * is url + (25 + N) + "_orig.jpg", so this screen covers numbers 26 through 40.
     */
    String url = "https://wallpapers.example/uploads/1/4/1/5/141577544/mashlewall";
    /**
     * Tapped thumbnail number, 1 to 15, written by the imgv handlers; it stays 0 until the first
     * tap and keeps its last value after returning to the grid. It is read on the main thread by
     * WhenAdIsClosedOrNotLoadedEtc and on a background thread by SetWallpaperAsyncTask.
     */
    public int imgviewindex;
    /**
     * Created in createAndloadBanner and destroyed in destroyAndDetachBanner, which backtochoose
     * calls before leaving the screen.
     */
    private IronSourceBannerLayout mIronSourceBannerLayout;
    /**
     * The banner_footer container; only the banner's loaded callback sets it visible, so until
     * then it keeps the visibility the layout gives it.
     */
    private FrameLayout mBannerParentLayout;
    private Placement mPlacement;
    /**
     * Log tag for the banner callbacks and impression logging.
     */
    private final String TAG = "DemoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in this order: the hint toasts are scheduled, IronSource is initialized
        // (which also creates the banner), an interstitial is requested so one may be ready by the
        // first tap, and only then is the screen put in grid mode and the thumbnail downloads
        // started.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall3);
        // Only posts two delayed toasts and returns at once, so the rest of onCreate is not held
        // up.
        message();
        //Ad startup
        startIronSourceInitTask();
        IronSource.getAdvertiserId(this);
        // Asks IronSource to follow connectivity changes.
        IronSource.shouldTrackNetworkState(this, true);
        // Invoke the  interstitial ad
        IronSource.loadInterstitial();
        // Registers the interstitial listener whose close and show-failed callbacks finish the tap
        // that started the ad.
        setUpInterstitial();

        /**
         *  Immersive mode: Set the content to appear under the system bars so that the
         *   content doesn't resize when the system bars hide and show.
         *
         *   SYSTEM_UI_FLAG_IMMERSIVE_STICKY  >>>>> Keeps the system bars hidden after user swipes
         *   SYSTEM_UI_FLAG_HIDE_NAVIGATION   >>>>> Hide navigation bar
         *   SYSTEM_UI_FLAG_FULLSCREEN  >>>> Hide status bar
         * */
        View decorView = getWindow().getDecorView();
        int uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        //Set the content to appear under the system bars so that the
        // content doesn't resize when the system bars hide and show.
        decorView.setSystemUiVisibility(uiOptions);


            // Starts in grid mode: the detail row and its buttons are hidden and the thumbnail
            // scroll view is shown; trivback returns to this same state.
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            triv.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.VISIBLE);

            // One view per thumbnail; imageViewN receives file 25 + N below, and the handler imgvN
            // with the same N sets imgviewindex to N.
            ImageView imageView = (ImageView) findViewById(R.id.imageView);
            ImageView imageView2 = (ImageView) findViewById(R.id.imageView2);
            ImageView imageView3 = (ImageView) findViewById(R.id.imageView3);
            ImageView imageView4 = (ImageView) findViewById(R.id.imageView4);
            ImageView imageView5 = (ImageView) findViewById(R.id.imageView5);
            ImageView imageView6 = (ImageView) findViewById(R.id.imageView6);
            ImageView imageView7 = (ImageView) findViewById(R.id.imageView7);
            ImageView imageView8 = (ImageView) findViewById(R.id.imageView8);
            ImageView imageView9 = (ImageView) findViewById(R.id.imageView9);
            ImageView imageView10 = (ImageView) findViewById(R.id.imageView10);
            ImageView imageView11 = (ImageView) findViewById(R.id.imageView11);
            ImageView imageView12 = (ImageView) findViewById(R.id.imageView12);
            ImageView imageView13 = (ImageView) findViewById(R.id.imageView13);
            ImageView imageView14 = (ImageView) findViewById(R.id.imageView14);
            ImageView imageView15 = (ImageView) findViewById(R.id.imageView15);

        // With adjustViewBounds and CENTER_CROP, each thumbnail is scaled to cover its view on
        // both axes and any overflow is cropped, instead of leaving empty bands.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView2.setAdjustViewBounds(true);
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView3.setAdjustViewBounds(true);
        imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView3.setAdjustViewBounds(true);
        imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView4.setAdjustViewBounds(true);
        imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView5.setAdjustViewBounds(true);
        imageView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView6.setAdjustViewBounds(true);
        imageView6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView7.setAdjustViewBounds(true);
        imageView7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView8.setAdjustViewBounds(true);
        imageView8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView9.setAdjustViewBounds(true);
        imageView9.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView10.setAdjustViewBounds(true);
        imageView10.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView11.setAdjustViewBounds(true);
        imageView11.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView12.setAdjustViewBounds(true);
        imageView12.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView13.setAdjustViewBounds(true);
        imageView13.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView14.setAdjustViewBounds(true);
        imageView14.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView15.setAdjustViewBounds(true);
        imageView15.setScaleType(ImageView.ScaleType.CENTER_CROP);


        // Each task downloads and decodes one thumbnail off the main thread and sets it into its
        // view when done; a failed download leaves the view with no image. AsyncTask.execute uses
        // one serial background executor on current platform versions, so these 15 downloads run
        // one after another in this order. Later detail or wallpaper tasks queue behind any
        // downloads still pending.
        new DownloadImageTask((ImageView)findViewById(R.id.imageView)).execute(url + "26thumb.jpg");
        new DownloadImageTask((ImageView)findViewById(R.id.imageView2)).execute(url + "27thumb.jpg");
        new DownloadImageTask((ImageView)findViewById(R.id.imageView3)).execute(url + "28thumb.jpg");
        new DownloadImageTask((ImageView)findViewById(R.id.imageView4)).execute(url + "29thumb.jpg");
        new DownloadImageTask((ImageView)findViewById(R.id.imageView5)).execute(url + "30thumb.jpg");
        new DownloadImageTask((ImageView)findViewById(R.id.imageView6)).execute(url + "31thumb.jpg");
        new DownloadImageTask((ImageView)findViewById(R.id.imageView7)).execute(url + "32thumb.jpg");
        new DownloadImageTask((ImageView)findViewById(R.id.imageView8)).execute(url + "33thumb.jpg");
        new DownloadImageTask((ImageView)findViewById(R.id.imageView9)).execute(url + "34thumb.jpg");
        new DownloadImageTask((ImageView)findViewById(R.id.imageView10)).execute(url + "35thumb.jpg");
        new DownloadImageTask((ImageView)findViewById(R.id.imageView11)).execute(url + "36thumb.jpg");
        new DownloadImageTask((ImageView)findViewById(R.id.imageView12)).execute(url + "37thumb.jpg");
        new DownloadImageTask((ImageView)findViewById(R.id.imageView13)).execute(url + "38thumb.jpg");
        new DownloadImageTask((ImageView)findViewById(R.id.imageView14)).execute(url + "39thumb.jpg");
        // Last pair: imageView15 gets 40thumb.jpg, since 25 + 15 = 40.
        new DownloadImageTask((ImageView)findViewById(R.id.imageView15)).execute(url + "40thumb.jpg");


    }



    //IronSource ads code begins here

    private void startIronSourceInitTask() {
        // The device advertising id is reused as the IronSource user id.
        String advertisingId = IronSource.getAdvertiserId(getApplicationContext());
        // The app key comes from the APP_KEY string resource.
        initIronSource(getString(R.string.APP_KEY), advertisingId);
    }

    /**
     * The impression listener and user id are set before init, and the banner is created only
     * after init has been called.
     */
    private void initIronSource(String appKey, String userId) {
        //Init impression data listener

        IronSource.addImpressionDataListener(this);
        //Set the user id
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);

        // The banner is created here rather than in onCreate so that it always follows init.
        createAndloadBanner();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume and, in onPause below, pause to IronSource so the SDK follows whether
        // this activity is in the foreground.
        IronSource.onResume(this);
    }



    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    //banner ad START

    private void createAndloadBanner(){

        // findViewById casts to the field's FrameLayout type, so a view of another class under
        // this id throws ClassCastException.
        mBannerParentLayout = findViewById(R.id.banner_footer);

        // Create a new IronSource banner ad view

        mIronSourceBannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        // The banner fills its container on both axes.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Added at index 0, so any other children of the container are drawn above the banner,
        // because a FrameLayout draws later children on top.
        mBannerParentLayout.addView(mIronSourceBannerLayout, 0, layoutParams);
        // set the banner Listener object

        if (mIronSourceBannerLayout != null) {
            // Every callback logs; only a successful load changes the screen.
            mIronSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    // A loaded banner makes its container visible; no callback hides it again.
                    Log.d(TAG, "onBannerAdLoaded");
                    // Called after a banner ad has been successfully loaded
                    mBannerParentLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    // A failed load is only logged, and the container keeps its current
                    // visibility.
                    Log.d(TAG, "onBannerAdLoadFailed " + error);
                    // Called after a banner has attempted to load an ad but failed.
                }

                @Override
                public void onBannerAdClicked() {
                    Log.d(TAG, "onBannerAdClicked");
                    // Called after a banner has been clicked.

                }

                @Override
                public void onBannerAdScreenPresented() {
                    Log.d(TAG, "onBannerAdScreenPresented");
                    // Called when a banner is about to present a full screen content.
                }

                @Override
                public void onBannerAdScreenDismissed() {
                    Log.d(TAG, "onBannerAdScreenDismissed");
                    // Called after a full screen content has been dismissed
                }

                @Override
                public void onBannerAdLeftApplication() {
                    Log.d(TAG, "onBannerAdLeftApplication");
                    // Called when a user would be taken out of the application context.
                }
            });
            // The load starts after the listener is attached, so its loaded callback reaches the
            // code above.
            IronSource.loadBanner(mIronSourceBannerLayout);
        } else {
            // Shown only when createBanner gave null; no banner is loaded in that case.
            Toast.makeText(getApplicationContext(), "IronSource.createBanner returned null", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called by backtochoose before the activity finishes: the banner is destroyed in the SDK
     * first, and then its view is detached from the container.
     */
    private void destroyAndDetachBanner(){
        // Destroy the banner when needed
        IronSource.destroyBanner(mIronSourceBannerLayout);
        // Make sure to remove the banner object from the containing FrameLayout
        if (mBannerParentLayout != null) {
            mBannerParentLayout.removeView(mIronSourceBannerLayout);
        }
    }


    /**
     * The listener is registered globally with IronSource, not per ad. The close and the
     * show-failed callbacks both call WhenAdIsClosedOrNotLoadedEtc, so after showInterstitial the
     * detail view opens when either one arrives. The other callbacks do nothing.
     */
    void setUpInterstitial(){
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when the interstitial ad was loaded successfully.
             */
            @Override
            public void onInterstitialAdReady() {
            }
            /**
             * Invoked when the interstitial ad has failed to load.
             * @param error - An object which represents the reason of the load failure.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // A tap never waits for a load, as it opens the detail view itself when no ad is
                // ready, so a failure changes nothing on screen. trivback requests the next ad.
            }
            /**
             * Invoked when the interstitial ad was opened.
             */
            @Override
            public void onInterstitialAdOpened() {
            }
            /*
             * Invoked when the ad was opened and shown successfully.
             */
            @Override
            public void onInterstitialAdShowSucceeded() {
            }
            /**
             * Invoked when the interstitial was loaded, but Failed to show. (IronSource)
             * @param error An object which represents the reason of showing failure.
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                // The ad could not appear, so the detail view opens now for the index the tap
                // already stored.
                WhenAdIsClosedOrNotLoadedEtc();
            }
            /**
             * Invoked when end user clicked on the interstitial ad.
             */
            @Override
            public void onInterstitialAdClicked() {
            }
            /**
             * Invoked when the interstitial ad closed and the user is going back to the application screen.
             */
            @Override
            public void onInterstitialAdClosed() {
                // The user has dismissed the ad, so the tapped image's detail view opens now.
                WhenAdIsClosedOrNotLoadedEtc();
            }
        });
    }


    /**
     * Implement the onImpressionSuccess method to know when an impression was recorded successfully.
     */
    @Override
    public void onImpressionSuccess(ImpressionData impressionData) {
        // Only logs, and skips a null argument.
        if(impressionData!=null){
            Log.d(TAG, "onImpressionSuccess " + impressionData);
        }
    }

    /**
     * Runs once per thumbnail tap, whichever way the ad step ends: directly from the tap handler
     * when no interstitial is ready, or from the close and show-failed callbacks. It
     * reads imgviewindex at that moment, so the index must already be set. Index n opens file
     * number 25 + n: 1 gives "26_orig.jpg" and 15 gives "40_orig.jpg". Any other value, including
     * the default 0 before any tap, changes nothing on screen.
     */
    private void WhenAdIsClosedOrNotLoadedEtc(){
        // Every branch runs the same steps with a different file: hide the grid, show the detail
        // row and its buttons, then start a download of the full image into triVimageView. Until
        // that download finishes, the view keeps its previous bitmap, which after trivback is the
        // placeholder it loaded.
        if (imgviewindex == 1){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "26_orig.jpg");
        }else if (imgviewindex == 2){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "27_orig.jpg");
        }else if (imgviewindex == 3){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "28_orig.jpg");
        }else if (imgviewindex == 4){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "29_orig.jpg");
        }else if (imgviewindex == 5){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "30_orig.jpg");
        }else if (imgviewindex == 6){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "31_orig.jpg");
        }else if (imgviewindex == 7){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "32_orig.jpg");
        }else if (imgviewindex == 8){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "33_orig.jpg");
        }else if (imgviewindex == 9){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "34_orig.jpg");
        }else if (imgviewindex == 10){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "35_orig.jpg");
        }else if (imgviewindex == 11){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "36_orig.jpg");
        }else if (imgviewindex == 12){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "37_orig.jpg");
        }else if (imgviewindex == 13){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "38_orig.jpg");
        }else if (imgviewindex == 14){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "39_orig.jpg");
        }else if (imgviewindex == 15){
            ScrollView sv =  (ScrollView)findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv =  (TableRow)findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            // Highest branch: index 15 gives 25 + 15 = 40, so "40_orig.jpg".
            new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute(url + "40_orig.jpg");
        }
    }
    //Displays a toast message briefing user to scroll down on the initial activity.
    private void message(){

        // Shows the hint twice: first at HINT_DELAY / 6 = 3000 / 6 = 500 ms (integer
        // division), then at HINT_DELAY + 500 = 3500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "Scroll Down to see all wallpapers!", Toast.LENGTH_LONG).show();
            }
        }, HINT_DELAY/6);

        // Both Handlers are created on the main thread in onCreate, so both runnables run there,
        // where toasts must be shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "Scroll Down to see all wallpapers!", Toast.LENGTH_LONG).show();
            }
        }, HINT_DELAY+500);

    }

    /**
     * onClick method below
     */
    public void imgv(View v){
        // The index is stored before the ad step because WhenAdIsClosedOrNotLoadedEtc reads it,
        // either right away or later from an interstitial callback.
        this.imgviewindex = 1;
        // Hides tlButton for the whole detail view; only trivback shows it again.
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        // A ready ad is shown, and the detail view waits for its close or show-failed callback;
        // otherwise the detail view opens at once.
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    /**
     * Same steps as imgv with index 2, which leads to 27_orig.jpg.
     */
    public void imgv2(View v){
        this.imgviewindex = 2;
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    /**
     * Same steps as imgv with index 3, which leads to 28_orig.jpg.
     */
    public void imgv3(View v){
        this.imgviewindex = 3;
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    /**
     * Same steps as imgv with index 4, which leads to 29_orig.jpg.
     */
    public void imgv4(View v){
        this.imgviewindex = 4;
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    /**
     * Same steps as imgv with index 5, which leads to 30_orig.jpg.
     */
    public void imgv5(View v){
        this.imgviewindex = 5;
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    /**
     * Same steps as imgv with index 6, which leads to 31_orig.jpg.
     */
    public void imgv6(View v){
        this.imgviewindex = 6;
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    /**
     * Same steps as imgv with index 7, which leads to 32_orig.jpg.
     */
    public void imgv7(View v){
        this.imgviewindex = 7;
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    /**
     * Same steps as imgv with index 8, which leads to 33_orig.jpg.
     */
    public void imgv8(View v){
        this.imgviewindex = 8;
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    /**
     * Same steps as imgv with index 9, which leads to 34_orig.jpg.
     */
    public void imgv9(View v){
        this.imgviewindex = 9;
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    /**
     * Same steps as imgv with index 10, which leads to 35_orig.jpg.
     */
    public void imgv10(View v){
        this.imgviewindex = 10;
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    /**
     * Same steps as imgv with index 11, which leads to 36_orig.jpg.
     */
    public void imgv11(View v){
        this.imgviewindex = 11;
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    /**
     * Same steps as imgv with index 12, which leads to 37_orig.jpg.
     */
    public void imgv12(View v){
        this.imgviewindex = 12;
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    /**
     * Same steps as imgv with index 13, which leads to 38_orig.jpg.
     */
    public void imgv13(View v){
        this.imgviewindex = 13;
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    /**
     * Same steps as imgv with index 14, which leads to 39_orig.jpg.
     */
    public void imgv14(View v){
        this.imgviewindex = 14;
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    /**
     * Same steps as imgv with index 15, which leads to 40_orig.jpg.
     */
    public void imgv15(View v){
        this.imgviewindex = 15;
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }



    /**
     * Returns from the detail view to the grid. A new interstitial is requested so a later tap can
     * show one, and the detail view's full image is replaced by the placeholder. The visibility
     * changes undo those made by WhenAdIsClosedOrNotLoadedEtc and the imgv handlers. imgviewindex
     * is not reset. On the serial executor, the placeholder task is queued before any later
     * full-image task, so the full image replaces the placeholder and not the reverse.
     */
    public void trivback(View v){
        IronSource.loadInterstitial();
        //Reloading the TR ImageView picture.
        new Wall3Activity.DownloadImageTask((ImageView)findViewById(R.id.triVimageView)).execute("https://wallpapers.example/uploads/1/4/1/5/141577544/tr.png");
        // Grid mode again: detail row and button bar hidden, scroll view and tlButton shown.
        TableRow triv =  (TableRow)findViewById(R.id.triv);
        triv.setVisibility(View.GONE);
        LinearLayout ll =  (LinearLayout)findViewById(R.id.llButtons);
        ll.setVisibility(View.GONE);
        ScrollView sv =  (ScrollView)findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);
        TableLayout tlButton = (TableLayout)findViewById(R.id.tlButton);
        tlButton.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the system wallpaper from the full image of the tapped thumbnail. The String argument
     * plays no part in the choice. doInBackground reads imgviewindex when it runs, not when the
     * button was pressed, and an index outside 1 to 15, such as the initial 0, downloads nothing
     * and changes no wallpaper.
     */
    private class SetWallpaperAsyncTask extends AsyncTask< String,Void,String > {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {

            // Same mapping as the detail view, so the wallpaper is the image being shown: index 1
            // sets 26_orig.jpg.
            if (imgviewindex == 1){
                setWallpaper(url + "26_orig.jpg");
            }else if (imgviewindex == 2){
                setWallpaper(url + "27_orig.jpg");
            }else if (imgviewindex == 3){
                setWallpaper(url + "28_orig.jpg");
            }else if (imgviewindex == 4){
                setWallpaper(url + "29_orig.jpg");
            }else if (imgviewindex == 5){
                setWallpaper(url + "30_orig.jpg");
            }else if (imgviewindex == 6){
                setWallpaper(url + "31_orig.jpg");
            }else if (imgviewindex == 7){
                setWallpaper(url + "32_orig.jpg");
            }else if (imgviewindex == 8){
                setWallpaper(url + "33_orig.jpg");
            }else if (imgviewindex == 9){
                setWallpaper(url + "34_orig.jpg");
            }else if (imgviewindex == 10){
                setWallpaper(url + "35_orig.jpg");
            }else if (imgviewindex == 11){
                setWallpaper(url + "36_orig.jpg");
            }else if (imgviewindex == 12){
                setWallpaper(url + "37_orig.jpg");
            }else if (imgviewindex == 13){
                setWallpaper(url + "38_orig.jpg");
            }else if (imgviewindex == 14){
                setWallpaper(url + "39_orig.jpg");
            }else if (imgviewindex == 15){
                setWallpaper(url + "40_orig.jpg");
            }
            // The returned text reaches onPostExecute, which does nothing with it.
            return "Executed";
        }

        /**
         * Streams the image from the URL straight into WallpaperManager.setStream, which decodes
         * and applies it; try-with-resources closes the stream in every case. Any exception is
         * only printed and nothing reaches the screen. This covers a network failure, a bad URL,
         * or a SecurityException when the SET_WALLPAPER permission is absent.
         */
        private void setWallpaper(String finalUrl){
            try (InputStream ins = new URL(finalUrl).openStream()) {
                // Uses the enclosing activity as context; the manager is looked up on each call.
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(Wall3Activity.this);
                wallpaperManager.setStream(ins);
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        /**
         * Runs on the main thread after the set finishes but shows nothing, so success and failure
         * look the same on screen.
         */
        @Override
        protected void onPostExecute(String result) {

        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * The confirmation toast appears at tap time, before the background task downloads and sets
     * the image, whatever the task's outcome. The empty string argument is ignored by the task.
     */
    public void trivsetasw(View v){
        Toast.makeText(getApplicationContext(), "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        //1. WALLPAPER SETTER
        new SetWallpaperAsyncTask().execute("");
    }


    //Onclick methods ends here.


    public void trivScreen(View v){
        // Acts only on API levels above LOLLIPOP_MR1 (22), where storage access is a runtime
        // permission; on 22 or lower a tap does nothing. With the permission, it hides the ad row
        // and buttons, captures after CAPTURE_DELAY and restores the layout after RESTORE_DELAY.
        // Without it, it asks for the permission and captures nothing on this tap.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Check if we have write permission
            if(ActivityCompat.checkSelfPermission( this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                // The storage permission has been granted
                //Variable declarations
                TableRow tlAd =  (TableRow)findViewById(R.id.tlAd);
                // The ad row and buttons are hidden now so that the capture at CAPTURE_DELAY does
                // not include them.
                LinearLayout llButtons =  (LinearLayout)findViewById(R.id.llButtons);

                tlAd.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
                // The "3 seconds" text is hard-coded to match CAPTURE_DELAY of 3000 ms, so the two
                // change together.
                Toast.makeText(getApplicationContext(),
                        "Screen will be captured in: 3 seconds", Toast.LENGTH_SHORT).show();

                // For the capture, the full image fills the whole area with no margins, and FIT_XY
                // stretches it to the view's exact size, which can change its aspect ratio.
                final ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                triVimageView.setLayoutParams(params);
                triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);

                takeScreenshot();

                // The capture runs 3000 ms after the tap, before the restore at 4000 ms, so the ad
                // row and buttons are still hidden when the window is drawn. If RESTORE_DELAY were
                // not larger than CAPTURE_DELAY, they could appear in the picture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveBitmap(takeScreenshot());
                    }
                }, CAPTURE_DELAY);


                // Undoes the capture layout. It sets margins of 60 pixels left and right
                // (setMargins takes pixels, not dp) and CENTER_INSIDE, which shrinks the image to
                // fit but never enlarges it. It then shows the ad row and buttons again. tlAd and
                // llButtons come from the outer method and are effectively final, as Java requires
                // for use here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams paramsr = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        paramsr.setMargins(60, 0, 60, 0);
                        triVimageView.setLayoutParams(paramsr);
                        triVimageView.setAdjustViewBounds(true);
                        triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        tlAd.setVisibility(View.VISIBLE);
                        llButtons.setVisibility(View.VISIBLE);
                        // The done text comes from a string resource and appears once the layout
                        // is back.
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.done), Toast.LENGTH_LONG).show();
                    }
                }, RESTORE_DELAY);
            }
            else{
                // Request code 1024 identifies this request in the permission result.
                // Activity.requestPermissions exists only from API 23, which the outer check
                // ensures.
                String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
                requestPermissions(permissions, 1024);
            }
        }
    }

    /**
     * Draws the window's root view into a new ARGB_8888 bitmap of the same size, at 4 bytes per
     * pixel: a 1080 by 2340 root view gives 1080 × 2340 × 4 = 10,108,800 bytes. It must run on the
     * main thread after layout, because Bitmap.createBitmap throws for a width or height of 0.
     */
    public Bitmap takeScreenshot() {

        View rootView = findViewById(android.R.id.content).getRootView();
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);
        return bitmap;
    }

    /**
     * The folder path is the external storage root's absolute path with the folder string resource
     * appended directly, with no separator added between them. The file name is the pic_name
     * resource plus the current date and time plus ".png". Two saves in the same second use the
     * same name, and the second overwrites the first.
     */
    public void saveBitmap(Bitmap bitmap) {
        File fileSDCARD = Environment.getExternalStorageDirectory();
        String path = fileSDCARD.getAbsolutePath()+ getString(R.string.folder);
        String date = getCurrentDateAndTime();
        File folder = new File(path);

        // If mkdir fails, opening the file below throws FileNotFoundException, which the first
        // catch logs.
        if(!folder.exists()){
            folder.mkdir();
        }

        File imagePath = new File(folder,getString(R.string.pic_name)+date+".png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Asks the media scanner to index the new file so gallery apps can find it; the
            // callback only logs the scanned path and the content URI it got.
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[] {imagePath.toString() }, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage", "Scanned " + path + ":");
                            Log.e("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        }
        catch (FileNotFoundException e) {
            // Both failures are logged under the tag GREC and the method returns normally, so the
            // done toast scheduled by trivScreen still appears.
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    private String getCurrentDateAndTime() {
        // The name part is taken once per save; a capture at 14:05:09 gives a file name ending in
        // -14-05-09.png.
        Calendar c = Calendar.getInstance();
        // The pattern gives year-month-day-hour-minute-second with zero padding, in the device's
        // default time zone. It has no colons, which shared storage rejects in file names.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return df.format(c.getTime());
    }

    //Ensures that the user is in immersive mode when there is a transition from one ad to another.
    @Override
    public void onUserInteraction() {
        //Below code fixes it where bumping/movements hide status bar and navigation bar.
        //This code also keeps the Activity content from resizing in case user moves so nav bar appears/disappears.
        View decorView = getWindow().getDecorView();
        // Same flags as in onCreate, so keep the two sets identical. onUserInteraction runs for
        // each touch, key or trackball event dispatched to the activity, so the bars are hidden
        // again after any interaction that revealed them.
        int uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        //Set the content to appear under the system bars so that the
        // content doesn't resize when the system bars hide and show.
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * The banner is destroyed while the activity is still alive, ChooseActivity is started, and
     * finish removes this screen so Back does not return to it.
     */
    public void backtochoose (View v) {
        destroyAndDetachBanner();
        startActivity(new Intent(this, ChooseActivity.class));
        finish();
    }








    /**
     * One-shot loader: each instance downloads one image into the view given to its constructor
     * and can be executed only once, as AsyncTask requires. Only urls[0] is read.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Runs on a background thread and returns null on any exception or when BitmapFactory
         * cannot decode the data.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null".
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread; a null result clears the view's image.
            bmImage.setImageBitmap(result);
        }
    }



}
