// Stand-in for the ad SDK, which is not served here: no ad is ever ready, shown or loaded. The only
// callback is a failed interstitial load (no fill), and only after a test sets interstitialNoFill.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    /** Set only by a test: each interstitial load then fails with no fill, as when offline. */
    public static boolean interstitialNoFill;
    private static InterstitialListener interstitialListener;

    /** No advertiser id is available without the real SDK. */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
    }

    public static void setUserId(String userId) {
    }

    public static void init(Activity activity, String appKey) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /** A failed load reaches the listener set by then, 1 ms later on the main thread. */
    public static void loadInterstitial() {
        if (interstitialNoFill) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (interstitialListener != null) {
                        interstitialListener.onInterstitialAdLoadFailed(new IronSourceError());
                    }
                }
            }, 1);
        }
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    /** An empty banner view that stays empty. */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
    }
}
