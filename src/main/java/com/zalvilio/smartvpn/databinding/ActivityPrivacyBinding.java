/*
 * Holds the privacy screen's title bar, bound as a contained binding, and its web view. Its one
 * variable, under BR.title, is stored by setTitle through setVariable and read back by getTitle.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import com.zalvilio.smartvpn.BR;
import com.zalvilio.smartvpn.R;
import com.zalvilio.smartvpn.title.TitleEntity;

public abstract class ActivityPrivacyBinding extends BaseBinding {
    public final CommonTitle3Binding titleBar;
    public final WebView webView;

    protected ActivityPrivacyBinding(DataBindingComponent component, View root) {
        super(component, root, BR.title);
        titleBar = include(root, R.id.title_bar);
        webView = root.findViewById(R.id.web_view);
    }

    public TitleEntity getTitle() {
        return mTitle;
    }

    public void setTitle(TitleEntity title) {
        setVariable(BR.title, title);
    }
}
