/*
 * Each rebind hands the stored title to the title bar as its titleObj and runs the title bar's
 * bindings in the same pass.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPrivacyBindingImpl extends ActivityPrivacyBinding {
    public ActivityPrivacyBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        titleBar.setTitleObj(mTitle);
        executeBindingsOn(titleBar);
    }
}
