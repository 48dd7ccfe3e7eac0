// Stand-in for the ad SDK, which is not served here: no ad is ever ready, shown or loaded. The only
// callback is a failed interstitial load (no fill), and only after a test sets interstitialNoFill.
package com.ironsource.adapters.supersonicads;

public class SupersonicConfig {
    private static final SupersonicConfig CONFIG = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return CONFIG;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
    }
}
