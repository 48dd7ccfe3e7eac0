// Stand-in for the ad SDK, which is not served here: no ad is ever ready or loaded and no callback fires.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
}
