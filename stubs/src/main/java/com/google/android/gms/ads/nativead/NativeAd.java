// Stand-in for Google Mobile Ads' NativeAd: a loaded native ad with only a headline.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String headline;

    /**
     * Unlike this class, the SDK's NativeAd is abstract.
     */
    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
