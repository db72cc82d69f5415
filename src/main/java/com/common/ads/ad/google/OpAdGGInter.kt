/*
 * An open ad that shows the InterAdGG interstitial built for the given ad id.
 */
package com.common.ads.ad.google

import android.content.Context
import com.common.ads.ad.InterOpenAd

class OpAdGGInter(context: Context, adId: String) : InterOpenAd(InterAdGG(context, adId))
