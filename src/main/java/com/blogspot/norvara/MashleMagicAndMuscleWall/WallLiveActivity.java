package com.blogspot.norvara.MashleMagicAndMuscleWall;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Opens the system live wallpaper picker for MyLWPService2 after the user picks a background,
 * showing an interstitial ad first when one is ready.
 */
public class WallLiveActivity extends Activity implements ImpressionDataListener {
    private final String FALLBACK_USER_ID = "userId";
    public int imgviewindex;

    private final String TAG = "DemoActivity";
    private IronSourceBannerLayout mIronSourceBannerLayout;
    private FrameLayout mBannerParentLayout;
    private Placement mPlacement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_live);

        startIronSourceInitTask();
        IronSource.getAdvertiserId(this);
        IronSource.shouldTrackNetworkState(this, true);

        //ad
        setUpInterstitial();


        //valued fullscreen
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


        // One-element arrays let the anonymous click listeners below overwrite values held in
        // final locals.
        final SharedPreferences [] greenPrefs = {getSharedPreferences (
                "greenData", MODE_PRIVATE)};
        final int [] greenChoice = {greenPrefs[0].getInt("greenkey", 0)};

        final SharedPreferences [] greenPrefs2 = {getSharedPreferences (
                "greenData2", MODE_PRIVATE)};
        final int [] greenChoice2 = {greenPrefs2[0].getInt("greenkey2", 0)};

        Button bgButton1 = findViewById(R.id.mbg1);
        Button bgButton2 = findViewById(R.id.mbg2);
        Button bgButton3 = findViewById(R.id.mbg3);
        Button bgButton4 = findViewById(R.id.mbg4);


        // The first two buttons store 1 and the last two store 2, in both greenkey and greenkey2.
        // The values are written before the picker can open, so they are already stored when it
        // starts.
        bgButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                greenChoice[0] = 1;
                greenPrefs[0] = getApplicationContext().getSharedPreferences(
                        "greenData", MODE_PRIVATE);
                SharedPreferences.Editor editor = greenPrefs[0].edit();
                //Storing Data using put method

                editor.putInt("greenkey", greenChoice[0]);
                editor.apply();

                greenChoice2[0] = 1;
                greenPrefs2[0] = getApplicationContext().getSharedPreferences(
                        "greenData2", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = greenPrefs2[0].edit();
                //Storing Data using put method

                editor2.putInt("greenkey2", greenChoice2[0]);

                editor2.apply();

                // When an ad is ready, the picker opens from onInterstitialAdClosed or
                // onInterstitialAdShowFailed rather than here. Otherwise a new load is queued and
                // the picker opens at once.
                if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            } else {
                IronSource.loadInterstitial();
                setLiveWallpaper();
            }
            }
        });
        bgButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                greenChoice[0] = 1;
                greenPrefs[0] = getApplicationContext().getSharedPreferences(
                        "greenData", MODE_PRIVATE);
                SharedPreferences.Editor editor = greenPrefs[0].edit();
                //Storing Data using put method

                editor.putInt("greenkey", greenChoice[0]);
                editor.apply();

                greenChoice2[0] = 1;
                greenPrefs2[0] = getApplicationContext().getSharedPreferences(
                        "greenData2", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = greenPrefs2[0].edit();
                //Storing Data using put method

                editor2.putInt("greenkey2", greenChoice2[0]);

                editor2.apply();
                if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            } else {
                IronSource.loadInterstitial();
                setLiveWallpaper();
            }
            }
        });
        bgButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                greenChoice[0] = 2;
                greenPrefs[0] = getApplicationContext().getSharedPreferences(
                        "greenData", MODE_PRIVATE);
                SharedPreferences.Editor editor = greenPrefs[0].edit();
                //Storing Data using put method

                editor.putInt("greenkey", greenChoice[0]);
                editor.apply();

                greenChoice2[0] = 2;
                greenPrefs2[0] = getApplicationContext().getSharedPreferences(
                        "greenData2", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = greenPrefs2[0].edit();
                //Storing Data using put method

                editor2.putInt("greenkey2", greenChoice2[0]);

                editor2.apply();
                if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            } else {
                IronSource.loadInterstitial();
                setLiveWallpaper();
            }
            }
        });
        bgButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                greenChoice[0] = 2;
                greenPrefs[0] = getApplicationContext().getSharedPreferences(
                        "greenData", MODE_PRIVATE);
                SharedPreferences.Editor editor = greenPrefs[0].edit();
                //Storing Data using put method

                editor.putInt("greenkey", greenChoice[0]);
                editor.apply();

                greenChoice2[0] = 2;
                greenPrefs2[0] = getApplicationContext().getSharedPreferences(
                        "greenData2", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = greenPrefs2[0].edit();
                //Storing Data using put method

                editor2.putInt("greenkey2", greenChoice2[0]);

                editor2.apply();
                if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            } else {
                IronSource.loadInterstitial();
                setLiveWallpaper();
            }
            }
        });

    }

    private void startIronSourceInitTask() {
        // The advertiser id doubles as the ad user id.
        String userId = IronSource.getAdvertiserId(getApplicationContext());
        String appKey = getString(R.string.APP_KEY);
        initIronSource(appKey, userId);

    }

    private void initIronSource(String appKey, String userId) {

        // Client-side callbacks, the impression listener and the user id are all set before init
        // is called.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.addImpressionDataListener(this);
        IronSource.setUserId(userId);

        IronSource.init(this, appKey);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Forwards lifecycle changes so the ad SDK can pause and resume with this activity.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    /**
     * Starts loading an ad and registers the listener that opens the picker once an ad is closed
     * or fails to show. It is called from onCreate, so that load is already running before any
     * button is tapped.
     */
    void setUpInterstitial() {
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {

            /**
             * Invoked when Interstitial Ad is ready to be shown after load function was called.
             */
            @Override
            public void onInterstitialAdReady() {

            }

            /**
             * invoked when there is no Interstitial Ad available after calling load function.
             *
             * @param ironSourceError - A IronSourceError Object which represents the reason of
             *                        load failure.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // Opens nothing: a tap with no ad ready has already opened the picker itself.
            }

            /**
             * Invoked when the Interstitial Ad Unit is opened
             */
            @Override
            public void onInterstitialAdOpened() {

            }

            /*
             * Invoked when the ad is closed and the user is about to return to the application.
             */
            @Override
            public void onInterstitialAdClosed() {
                setLiveWallpaper();
            }

            /**
             * Invoked when Interstitial ad failed to show
             *
             * @param error - A IronSourceError Object which represents the reason of showFailed
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                setLiveWallpaper();
            }

            /**
             * Invoked when the end user clicked on the interstitial ad.
             */
            @Override
            public void onInterstitialAdClicked() {

            }

            /**
             * Invoked right before the Interstitial screen is about to open.
             */
            @Override
            public void onInterstitialAdShowSucceeded() {

            }
        });

    }

    /*
* Opening designated wallpaper area directly
*/
    private void setLiveWallpaper() {
        Intent intent = new Intent();
        // The picker preselects the component given in the extra instead of listing every live
        // wallpaper.
        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(MyLWPService2.class.getPackage().getName(),
                        MyLWPService2.class.getCanonicalName()));
        startActivity(intent);


    }

    /*
    * Open another app of the developer on Google Play
    * */
    public void mlw(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.livewallpapers"));
        startActivity(browserIntent);

    }
    /*
* Return to the choose screen of the App
* */
    public void trivback(View view) {
        // Queues an ad load before leaving. backtochoose leaves without doing this.
        IronSource.loadInterstitial();
        startActivity(new Intent(WallLiveActivity.this, ChooseActivity.class));
        // Finishing removes this screen, so Back from the choose screen does not return here.
        finish();
    }


    public void backtochoose(View view) {
        startActivity(new Intent(WallLiveActivity.this, ChooseActivity.class));
        finish();
    }



    @Override
    public void onUserInteraction() {
        // Reapplies the same flags as onCreate, so the bars are hidden again after each touch.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * The callback is launched once Impression Data was received successfully
     *
     * @param impressionData Impression data info
     */
    @Override
    public void onImpressionSuccess(ImpressionData impressionData) {
        // Logs only non-null impression data.
        if (impressionData != null) {
            Log.d(TAG, "onImpressionSuccess " + impressionData);
        }
    }

}
