/*
 * Base for open ads: it holds one replaceable AdCallback and declares availability, loading, and
 * showing over an activity.
 */
package com.common.ads.ad;

import android.app.Activity;

public abstract class BaseOpenAd {
    protected AdCallback adListener;

    public void setAdListener(AdCallback adListener) {
        this.adListener = adListener;
    }

    public abstract boolean isAvailable();

    public abstract void loadAd();

    public abstract void show(Activity activity);
}
