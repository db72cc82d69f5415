/*
 * Each rebind writes the stored title's text into the view; with no title set, the text is cleared
 * to null.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CommonTitle2BindingImpl extends CommonTitle2Binding {
    public CommonTitle2BindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        text.setText(mTitle == null ? null : mTitle.getTitle());
    }
}
