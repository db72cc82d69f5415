/*
 * Each rebind passes the stored title to the title bar and runs the title bar's bindings right
 * away.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    public ActivityMainBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        titleBar.setTitle(mTitle);
        executeBindingsOn(titleBar);
    }
}
