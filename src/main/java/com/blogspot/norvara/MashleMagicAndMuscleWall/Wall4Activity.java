/*
 * Shows a scrollable grid of ten wallpaper thumbnails fetched from one remote folder. A tap opens
 * the chosen image full size, with buttons to set it as the device wallpaper, save a screenshot of
 * it, or go back. Each thumbnail tap stores its number, 1 to 10, in imgviewindex. If an IronSource
 * interstitial is ready, it is shown first and the large view opens from its close or show-failure
 * callback; otherwise the large view opens at once. The wallpaper task later reads the same index,
 * and every image is fetched off the main thread by DownloadImageTask from the url prefix plus a
 * file name.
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
 * Implements ImpressionDataListener only to log ad impressions; initIronSource registers this
 * activity as that listener.
 */
public class Wall4Activity extends Activity  implements ImpressionDataListener  {

    /**
     * Created by createAndloadBanner and placed at index 0 of mBannerParentLayout;
     * destroyAndDetachBanner releases it and removes it from that same parent.
     */
    private IronSourceBannerLayout mIronSourceBannerLayout;
    private FrameLayout mBannerParentLayout;
    private Placement mPlacement;
    private final String TAG = "DemoActivity";
    /**
     * Delays in milliseconds used by trivScreen. The capture must fire before the restore, so
     * CAPTURE_DELAY has to stay below RESTORE_DELAY.
     */
    private static int CAPTURE_DELAY = 3000;
    private static int RESTORE_DELAY = 4000;
    private static int HINT_DELAY = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before message() and startIronSourceInitTask(), since the banner code and
        // every findViewById below look up views in this layout.
        setContentView(R.layout.activity_wall4);

        message();
        // Initialises the SDK and starts the banner; this runs before the first interstitial is
        // requested below.
        startIronSourceInitTask();
        IronSource.getAdvertiserId(this);
        IronSource.shouldTrackNetworkState(this, true);
        // Requests the first interstitial at start-up. After one is shown, the next is not
        // requested until trivback runs.
        IronSource.loadInterstitial();
        // Registers the listener that opens the large view once the ad closes or fails to show.
        setUpInterstitial();

        //Hide UI
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Starts in grid mode: the large-image row and its button bar are hidden and the thumbnail
        // scroll view is shown. WhenAdIsClosedOrNotLoadedEtc and trivback toggle these same three
        // views.
        TableRow triv = (TableRow) findViewById(R.id.triv);
        triv.setVisibility(View.GONE);
        LinearLayout lb = (LinearLayout) findViewById(R.id.llButtons);
        lb.setVisibility(View.GONE);
        ScrollView SV = (ScrollView) findViewById(R.id.sv);
        SV.setVisibility(View.VISIBLE);

        ImageView imgView = (ImageView) findViewById(R.id.imageView);
        ImageView imgView2 = (ImageView) findViewById(R.id.imageView2);
        ImageView imgView3 = (ImageView) findViewById(R.id.imageView3);
        ImageView imgView4 = (ImageView) findViewById(R.id.imageView4);
        ImageView imgView5 = (ImageView) findViewById(R.id.imageView5);
        ImageView imgView6 = (ImageView) findViewById(R.id.imageView6);
        ImageView imgView7 = (ImageView) findViewById(R.id.imageView7);
        ImageView imgView8 = (ImageView) findViewById(R.id.imageView8);
        ImageView imgView9 = (ImageView) findViewById(R.id.imageView9);
        ImageView imgView10 = (ImageView) findViewById(R.id.imageView10);
        // CENTER_CROP scales each thumbnail to cover its view and crops whatever falls outside it.
        imgView.setAdjustViewBounds(true);
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView2.setAdjustViewBounds(true);
        imgView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView3.setAdjustViewBounds(true);
        imgView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView3.setAdjustViewBounds(true);
        imgView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView4.setAdjustViewBounds(true);
        imgView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView5.setAdjustViewBounds(true);
        imgView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView6.setAdjustViewBounds(true);
        imgView6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView7.setAdjustViewBounds(true);
        imgView7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView8.setAdjustViewBounds(true);
        imgView8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView9.setAdjustViewBounds(true);
        imgView9.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView10.setAdjustViewBounds(true);
        imgView10.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // imageView n receives thumbnail number 40 + n, e.g. imageView3 gets url + "43thumb.jpg".
        // execute() uses AsyncTask's serial executor, so these ten downloads run one after another
        // in this order.
        new DownloadImageTask((ImageView) findViewById(R.id.imageView)).execute(url + "41thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView2)).execute(url + "42thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView3)).execute(url + "43thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView4)).execute(url + "44thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView5)).execute(url + "45thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView6)).execute(url + "46thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView7)).execute(url + "47thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView8)).execute(url + "48thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView9)).execute(url + "49thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView10)).execute(url + "50thumb.jpg");

    }
    private void startIronSourceInitTask() {
        // The device's advertiser id doubles as the user id passed to the SDK in initIronSource.
        String userId = IronSource.getAdvertiserId(getApplicationContext());
        String appkey = getString(R.string.APP_KEY);
        initIronSource(appkey, userId);
    }

    private void initIronSource(String appkey, String userId) {
        // The listener is added before init, so it is in place for any impression reported after
        // start-up.
        IronSource.addImpressionDataListener(this);
        IronSource.setUserId(userId);
        IronSource.init(this, appkey);
        // Banner creation follows init, so the banner is requested from an initialised SDK.
        createAndloadBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle so the SDK can pause and resume its ad work together
        // with the activity.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    private void createAndloadBanner() {
        // banner_footer holds the banner. It is made visible only from onBannerAdLoaded, so a
        // failed load leaves it as the layout declares it.
        mBannerParentLayout = (FrameLayout) findViewById(R.id.banner_footer);
        mIronSourceBannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Index 0 places the banner first, beneath any other children of the FrameLayout,
        // stretched to fill it.
        mBannerParentLayout.addView(mIronSourceBannerLayout, 0, layoutParams);

        if(mIronSourceBannerLayout != null) {
            mIronSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    Log.d(TAG, "onBannerAdLoaded");

                    mBannerParentLayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    // Failures are only logged; no retry is made here.
                    Log.d(TAG, "onBannerAdLoadFailed " + error);
                }

                @Override
                public void onBannerAdClicked() {
                    Log.d(TAG, "onBannerAdClicked");
                }

                @Override
                public void onBannerAdScreenPresented() {
                    Log.d(TAG, "onBannerAdScreenPresented");
                }

                @Override
                public void onBannerAdScreenDismissed() {
                    Log.d(TAG, "onBannerAdScreenDismissed");
                }

                @Override
                public void onBannerAdLeftApplication() {
                    Log.d(TAG, "onBannerAdLeftApplication");
                }
            });

            // The load starts only after the listener is attached, so the loaded callback reaches
            // it.
            IronSource.loadBanner(mIronSourceBannerLayout);

        } else {
            Toast.makeText(getApplicationContext(),"IronSource.createBanner returned null", Toast.LENGTH_LONG).show();
        }
    }

    private void destroyAndDetachBanner() {
        // Called from backtochoose before the activity finishes; it releases the banner and then
        // removes its view from the footer.
        IronSource.destroyBanner(mIronSourceBannerLayout);
        if( mBannerParentLayout != null) {
            mBannerParentLayout.removeView(mIronSourceBannerLayout);
        }
    }

    void setUpInterstitial() {
        // Only the close and show-failure callbacks do work. Both lead to the large view, so the
        // user reaches the image whether or not the ad displayed.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
            }

            /**
             * Invoked when loading the interstitial ad failed.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError e) {
                // A tap with no ad ready has already opened the wallpaper, so a failed load never
                // blocks the user and opens nothing. trivback requests the next ad.
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            /**
             * Invoked when the ad is closed and the user is about to return to the application.
             */
            @Override
            public void onInterstitialAdClosed() {
                WhenAdIsClosedOrNotLoadedEtc();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError e) {
                WhenAdIsClosedOrNotLoadedEtc();
            }

            @Override
            public void onInterstitialAdClicked() {
            }

        });
    }

    @Override
    public void onImpressionSuccess(ImpressionData impressionData) {
        // Null impression data is ignored; otherwise its text form is logged.
        if (impressionData != null) {
            Log.d(TAG, "onImpressionSuccess " + impressionData);
        }
    }

    /**
     * Runs after the interstitial closes or fails to show, or directly when no ad is ready. It
     * swaps the thumbnail grid for the large view and loads the full image for imgviewindex. With
     * index 0 it does nothing.
     */
    private void WhenAdIsClosedOrNotLoadedEtc(){

        // Every branch runs the same three visibility changes and differs only in the file: index
        // n loads url + (40 + n) + "_orig.jpg", e.g. 7 gives "47_orig.jpg".
        if(imgviewindex == 1 ){
            ScrollView SV = (ScrollView) findViewById(R.id.sv);
            SV.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout lb = (LinearLayout) findViewById(R.id.llButtons);
            lb.setVisibility(View.VISIBLE);
            // The large view keeps its previous image until this download lands. trivback swaps in
            // a placeholder on the way out, so a stale wallpaper is not shown next time.
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "41_orig.jpg");

        } else if(imgviewindex == 2){
            ScrollView SV = (ScrollView) findViewById(R.id.sv);
            SV.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout lb = (LinearLayout) findViewById(R.id.llButtons);
            lb.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "42_orig.jpg");


        }else if(imgviewindex == 3){
            ScrollView SV = (ScrollView) findViewById(R.id.sv);
            SV.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout lb = (LinearLayout) findViewById(R.id.llButtons);
            lb.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "43_orig.jpg");

        }
        else if(imgviewindex == 4){
            ScrollView SV = (ScrollView) findViewById(R.id.sv);
            SV.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout lb = (LinearLayout) findViewById(R.id.llButtons);
            lb.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "44_orig.jpg");

        }
        else if(imgviewindex == 5){
            ScrollView SV = (ScrollView) findViewById(R.id.sv);
            SV.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout lb = (LinearLayout) findViewById(R.id.llButtons);
            lb.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "45_orig.jpg");

        }
        else if(imgviewindex == 6){
            ScrollView SV = (ScrollView) findViewById(R.id.sv);
            SV.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout lb = (LinearLayout) findViewById(R.id.llButtons);
            lb.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "46_orig.jpg");

        }
        else if(imgviewindex == 7){
            ScrollView SV = (ScrollView) findViewById(R.id.sv);
            SV.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout lb = (LinearLayout) findViewById(R.id.llButtons);
            lb.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "47_orig.jpg");

        }
        else if(imgviewindex == 8){
            ScrollView SV = (ScrollView) findViewById(R.id.sv);
            SV.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout lb = (LinearLayout) findViewById(R.id.llButtons);
            lb.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "48_orig.jpg");

        }
        else if(imgviewindex == 9){
            ScrollView SV = (ScrollView) findViewById(R.id.sv);
            SV.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout lb = (LinearLayout) findViewById(R.id.llButtons);
            lb.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "49_orig.jpg");

        }
        else if(imgviewindex == 10){
            ScrollView SV = (ScrollView) findViewById(R.id.sv);
            SV.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout lb = (LinearLayout) findViewById(R.id.llButtons);
            lb.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "50_orig.jpg");

        }
    }

    private void message(){
        // Two identical hints are posted on the main thread's looper, 500 ms and 3500 ms after
        // onCreate, 3000 ms apart.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(),"Scroll Down to see all wallpapers!",Toast.LENGTH_LONG).show();

            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(),"Scroll Down to see all wallpapers!",Toast.LENGTH_LONG).show();

            }
        }, 3500);
    }

    /**
     * Which wallpaper, 1 to 10, the last thumbnail tap chose; it is 0 until the first tap. It is
     * read on the UI thread by WhenAdIsClosedOrNotLoadedEtc and on a background thread by
     * SetWallpaperAsyncTask, so the wallpaper set is the one chosen when that task runs.
     */
    public int imgviewindex;
    /**
     * Shared prefix for both thumbnail and full-size names. File names are appended with no
     * separator, so the last segment of the prefix becomes part of each file name.
     */
    String url = "https://wallpapers.example/uploads/mashlewall";

    /**
     * Has the View-parameter signature that android:onClick handlers need. It records the choice
     * before any ad shows, because the ad callbacks read imgviewindex later.
     */
    public void imgv(View view){
        imgviewindex = 1;
        TableLayout tlb = (TableLayout) findViewById(R.id.tlButton);
        // tlButton stays hidden the whole time the large view is up; trivback shows it again.
        tlb.setVisibility(View.GONE);
        // With no ad ready, the large view opens at once; otherwise it opens from
        // onInterstitialAdClosed or onInterstitialAdShowFailed.
        if(IronSource.isInterstitialReady())
        {
            IronSource.showInterstitial();
        }
        else{
            WhenAdIsClosedOrNotLoadedEtc();
        }

    }
    /**
     * Same flow as imgv. The ten handlers differ only in the number they store.
     */
    public void imgv2(View view){
        imgviewindex = 2;
        TableLayout tlb = (TableLayout) findViewById(R.id.tlButton);
        tlb.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady())
        {
            IronSource.showInterstitial();
        }
        else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    public void imgv3(View view){
        imgviewindex = 3;
        TableLayout tlb = (TableLayout) findViewById(R.id.tlButton);
        tlb.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady())
        {
            IronSource.showInterstitial();
        }
        else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }

    public void imgv4(View view){
        imgviewindex = 4;
        TableLayout tlb = (TableLayout) findViewById(R.id.tlButton);
        tlb.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady())
        {
            IronSource.showInterstitial();
        }
        else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    public void imgv5(View view){

        imgviewindex = 5;
        TableLayout tlb = (TableLayout) findViewById(R.id.tlButton);
        tlb.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady())
        {
            IronSource.showInterstitial();
        }
        else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    public void imgv6(View view){

        imgviewindex = 6;
        TableLayout tlb = (TableLayout) findViewById(R.id.tlButton);
        tlb.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady())
        {
            IronSource.showInterstitial();
        }
        else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    public void imgv7(View view){
        imgviewindex = 7;
        TableLayout tlb = (TableLayout) findViewById(R.id.tlButton);
        tlb.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady())
        {
            IronSource.showInterstitial();
        }
        else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    public void imgv8(View view){

        imgviewindex = 8;
        TableLayout tlb = (TableLayout) findViewById(R.id.tlButton);
        tlb.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady())
        {
            IronSource.showInterstitial();
        }
        else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    public void imgv9(View view){

        imgviewindex = 9;
        TableLayout tlb = (TableLayout) findViewById(R.id.tlButton);
        tlb.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady())
        {
            IronSource.showInterstitial();
        }
        else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }
    public void imgv10(View view){

        imgviewindex = 10;
        TableLayout tlb = (TableLayout) findViewById(R.id.tlButton);
        tlb.setVisibility(View.GONE);
        if(IronSource.isInterstitialReady())
        {
            IronSource.showInterstitial();
        }
        else{
            WhenAdIsClosedOrNotLoadedEtc();
        }
    }

    /**
     * Returns from the large view to the grid and requests the next interstitial, since the one
     * loaded earlier may have been shown.
     */
    public void trivback(View view){
        IronSource.loadInterstitial();
        // Queued on the same serial executor, so this placeholder lands before any later full-size
        // download for the same view.
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute("https://wallpapers.example/uploads/tr.png");
        TableRow triv = (TableRow) findViewById(R.id.triv);
        triv.setVisibility(View.GONE);
        LinearLayout lb = (LinearLayout) findViewById(R.id.llButtons);
        lb.setVisibility(View.GONE);
        ScrollView SV = (ScrollView) findViewById(R.id.sv);
        SV.setVisibility(View.VISIBLE);
        TableLayout tlb = (TableLayout) findViewById(R.id.tlButton);
        tlb.setVisibility(View.VISIBLE);

    }
    /**
     * Sets the wallpaper off the main thread, since setWallpaper opens a network stream and
     * Android forbids network access on the UI thread.
     */
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String>{

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            // Uses the same index-to-file mapping as WhenAdIsClosedOrNotLoadedEtc: index n gives
            // (40 + n)_orig.jpg. The string arguments are not read; 0 or any other value sets
            // nothing, and the result is "Executed" either way.
            if(imgviewindex == 1){
                setWallpaper(url + "41_orig.jpg");
            }
            else if(imgviewindex == 2){
                setWallpaper(url + "42_orig.jpg");
            }
            else if(imgviewindex == 3){
                setWallpaper(url + "43_orig.jpg");
            }
            else if(imgviewindex == 4){
                setWallpaper(url + "44_orig.jpg");
            }
            else if(imgviewindex == 5){
                setWallpaper(url + "45_orig.jpg");
            }
            else if(imgviewindex == 6){
                setWallpaper(url + "46_orig.jpg");
            }
            else if(imgviewindex == 7){
                setWallpaper(url + "47_orig.jpg");
            }
            else if(imgviewindex == 8){
                setWallpaper(url + "48_orig.jpg");
            }
            else if(imgviewindex == 9){
                setWallpaper(url + "49_orig.jpg");
            }
            else if(imgviewindex == 10){
                setWallpaper(url + "50_orig.jpg");
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }
    /**
     * The toast appears as the task is started, not after it ends. The task's empty-string
     * argument is not read, because it picks the file from imgviewindex.
     */
    public void trivsetasw(View view){
        Toast.makeText(getApplicationContext(),"Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        new SetWallpaperAsyncTask().execute("");
    }

    private void setWallpaper(String finalUrl){
        // Streams the downloaded bytes straight into WallpaperManager.setStream, so no Bitmap is
        // built here. try-with-resources closes the stream on both success and failure, and any
        // network or wallpaper error is only printed.
        try (InputStream in = new URL(finalUrl).openStream()) {
            WallpaperManager wallmgr = WallpaperManager.getInstance(Wall4Activity.this);
            wallmgr.setStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads and decodes one image on a background thread, then hands it to its target view on
     * the UI thread. Each instance can be executed only once.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL is used; every execute call passes exactly one.
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            try (InputStream in = new URL(urldisplay).openStream()) {
                // decodeStream returns null for data it cannot decode, which is the same value
                // returned when the download throws.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null" before
                // logging.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result clears the view, so a failed download leaves it blank rather than
            // showing the previous image.
            bmImage.setImageBitmap(result);
        }
    }

    public void trivScreen(View view){

        // On API 22 and below the whole body is skipped and a tap does nothing. From API 23, the
        // storage write permission is checked at run time.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            int REQUEST_CODE = 1024;
            String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

                if(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED){

                    TableRow tlAd = (TableRow) findViewById(R.id.tlAd);
                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);

                    // Hides the ad row and button bar so they are absent from the capture; the
                    // RESTORE_DELAY runnable shows them again.
                    tlAd.setVisibility(View.GONE);
                    llButtons.setVisibility(View.GONE);

                    Toast.makeText(getApplicationContext(), "Screen will be captured in: 3 seconds", Toast.LENGTH_SHORT).show();
                    final ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                    // Zero margins and FIT_XY stretch the image over the whole view so the capture
                    // is the image edge to edge. The restore runnable puts back 60-pixel side
                    // margins and CENTER_INSIDE.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    lp.setMargins(0,0, 0, 0);
                    triVimageView.setLayoutParams(lp);
                    triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    takeScreenshot();
                    // The capture waits CAPTURE_DELAY, 3000 ms, matching the 3 seconds the toast
                    // announces, after which the runnable draws the root view as it then stands
                    // and saves it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            saveBitmap(Wall4Activity.this.takeScreenshot());
                        }
                    }, CAPTURE_DELAY);

                    // Runs at 4000 ms, 1000 ms after the capture, and restores the normal
                    // large-view layout and controls before showing the done message.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            lp.setMargins(60, 0, 60, 0);
                            triVimageView.setLayoutParams(lp);
                            triVimageView.setAdjustViewBounds(true);
                            triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                            TableRow tlAd = (TableRow) findViewById(R.id.tlAd);
                            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                            tlAd.setVisibility(View.VISIBLE);
                            llButtons.setVisibility(View.VISIBLE);
                            Toast.makeText(getApplicationContext(), getString(R.string.done), Toast.LENGTH_LONG).show();
                        }
                    }, RESTORE_DELAY);
                }
                else {
                    // Without the permission, the system prompt is shown and this tap captures
                    // nothing; a later tap captures once the permission is granted.
                    requestPermissions(PERMISSIONS, REQUEST_CODE);
                }

            }
    }
    public Bitmap takeScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();
        // Draws the window's root view into a new bitmap of that view's size. ARGB_8888 takes 4
        // bytes per pixel, so 1080 × 2340 gives 10,108,800 bytes. A view not yet laid out has
        // width or height 0, and createBitmap throws for a zero size.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);
        return bitmap;
    }

    public void saveBitmap(Bitmap bitmap) {
        // The folder string is appended directly to the external storage root, so it needs its own
        // leading separator.
        String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.folder);
        String date = getCurrentDateAndTime();

        File folder = new File(folderPath);
        if(!folder.exists()) {
            // mkdir creates only the last path segment. If it fails, FileOutputStream below throws
            // FileNotFoundException, which is logged.
            folder.mkdir();
        }

        // The name is pic_name, then the 19-character timestamp, then .png. Two saves within the
        // same second get the same name, and the second overwrites the first.
        File imagePath = new File(folder, getString(R.string.pic_name) + date + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(imagePath);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            // Asks the media scanner to index the new file so gallery apps can list it; the
            // callback only logs the path and URI it receives.
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]{imagePath.toString()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage", "Scanned " + path + ":");
                            Log.e("ExternalStorage", "-> uri=" + uri);
                        }
                    });

        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }
    private String getCurrentDateAndTime() {
        Calendar c = Calendar.getInstance();
        // Uses the default locale and time zone. The pattern yields 19 characters, four-digit year
        // to two-digit seconds, with no colons, which shared storage rejects in file names.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss" );
        return df.format(c.getTime());
    }

    @Override
    public void onUserInteraction() {
        // Reapplies the same immersive flags as onCreate on every touch, key or trackball event
        // that reaches the activity, hiding any system bars that were revealed.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Leaves for ChooseActivity. The banner is destroyed first, then finish() removes this
     * activity so Back does not return to it.
     */
    public void backtochoose(View view){
        destroyAndDetachBanner();
        startActivity(new Intent(this, ChooseActivity.class));
        finish();
    }

}
