/*
 * Each rebind shows the title's text and sends back taps to its onBackClick; with no title, the
 * text is cleared and the listener removed.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvilio.smartvpn.title.TitleEntity;

public class CommonTitle3BindingImpl extends CommonTitle3Binding {
    public CommonTitle3BindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // The lambda captures this copy, so a new title takes effect only after the next rebind.
        final TitleEntity t = mTitle;
        text.setText(t == null ? null : t.getTitle());
        back.setOnClickListener(t == null ? null : v -> t.onBackClick());
    }
}
