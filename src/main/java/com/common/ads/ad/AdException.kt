/*
 * Carries an ad failure's message, which may be null, to onAdFailedToLoad.
 */
package com.common.ads.ad

class AdException(message: String?) : Exception(message)
