// Stand-in for the ad SDK, which is not served here: no ad is ever ready, shown or loaded. The only
// callback is a failed interstitial load (no fill), and only after a test sets interstitialNoFill.
package com.ironsource.mediationsdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    public IronSourceBannerLayout(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
    }
}
