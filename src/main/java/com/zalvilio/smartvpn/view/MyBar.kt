/*
 * Lets callers listen for rating changes as Int values.
 */
package com.zalvilio.smartvpn.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/** A RatingBar that reports the picked rating as whole stars. */
class MyBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RatingBar(context, attrs) {
    fun setRatingChangeListener(l: (Int) -> Unit) {
        // toInt truncates, so 3.5 reports 3, and ratings set from code fire the listener too.
        setOnRatingBarChangeListener { _, rating, _ -> l(rating.toInt()) }
    }
}
