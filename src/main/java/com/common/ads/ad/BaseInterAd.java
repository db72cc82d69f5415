/*
 * Base for interstitial ads: it holds one replaceable AdCallback for subclasses and declares the
 * load, state and show calls they implement.
 */
package com.common.ads.ad;

public abstract class BaseInterAd {
    protected AdCallback adListener;

    public void setAdListener(AdCallback adListener) {
        this.adListener = adListener;
    }

    public abstract boolean isLoaded();

    public abstract boolean isLoading();

    public abstract void loadAd();

    public abstract void show();
}
