// Stand-in for the ad SDK, which is not served here: no ad is ever ready, shown or loaded. The only
// callback is a failed interstitial load (no fill), and only after a test sets interstitialNoFill.
package com.ironsource.mediationsdk.model;

public class Placement {
}
