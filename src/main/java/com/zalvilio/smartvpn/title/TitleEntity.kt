/*
 * Holds a fixed title text plus optional back and refresh actions that a caller sets later;
 * onBackClick and onRefreshClick run whichever action is stored.
 */
package com.zalvilio.smartvpn.title

class TitleEntity(title: String) {
    private val title: String
    private var backClick: Runnable? = null
    fun getTitle(): String {
        return title
    }

    fun getBackClick(): Runnable? {
        return backClick
    }

    fun setBackClick(backClick: Runnable?) {
        this.backClick = backClick
    }

    /**
     * Does nothing when no back action has been set, so callers may call it unconditionally.
     */
    fun onBackClick() {
        if (backClick != null) {
            backClick!!.run()
        }
    }

    private var refreshClick: Runnable? = null

    fun getRefreshClick(): Runnable? {
        return refreshClick
    }

    fun setRefreshClick(refreshClick: Runnable?) {
        this.refreshClick = refreshClick
    }

    fun onRefreshClick() {
        if (refreshClick != null) {
            refreshClick!!.run()
        }
    }

    init {
        this.title = title
    }
}
