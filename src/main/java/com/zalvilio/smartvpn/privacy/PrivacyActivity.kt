/*
 * Opens a bundled HTML page by name. startActivity passes the name as the "name" extra, and
 * onCreate binds the privacy layout, gives it a title whose back action finishes the screen, and
 * loads the page into the web view.
 */
package com.zalvilio.smartvpn.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalvilio.smartvpn.BaseActivity
import com.zalvilio.smartvpn.R
import com.zalvilio.smartvpn.databinding.ActivityPrivacyBinding
import com.zalvilio.smartvpn.title.TitleEntity

/**
 * Shows the page assets/<name>.html.
 */
class PrivacyActivity : BaseActivity() {
    companion object {
        fun startActivity(context: Context, name: String) {
            context.startActivity(Intent(context, PrivacyActivity::class.java).putExtra("name", name))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityPrivacyBinding = DataBindingUtil.setContentView(this, R.layout.activity_privacy)
        binding.title = TitleEntity(getString(R.string.privacy_title)).apply {
            setBackClick { finish() }
        }
        val name = intent.getStringExtra("name")
        // A name of PrivacyPolicy loads PrivacyPolicy.html; with no extra, the string template
        // turns null into the text "null".
        binding.webView.loadUrl("file:///android_asset/$name.html")
    }
}
