/*
 * An open ad that shows the InterAdFB interstitial built for the given ad id.
 */
package com.common.ads.ad.facebook

import android.content.Context
import com.common.ads.ad.InterOpenAd

class OpAdFBInter(context: Context, adId: String) : InterOpenAd(InterAdFB(context, adId))
