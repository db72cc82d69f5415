/*
 * Receives the outcome of an ad load, possibly with a null error, and the closing of a shown ad.
 */
package com.common.ads.ad

interface AdCallback {
    fun onAdLoaded()
    fun onAdFailedToLoad(ex: AdException?)
    fun onAdClosed()
}
