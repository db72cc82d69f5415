/*
 * Each rebind passes the stored title to the contained title bar and runs its bindings at once, so
 * its text and buttons follow.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityVpnListBindingImpl extends ActivityVpnListBinding {
    public ActivityVpnListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        mainTitle.setTitle(mTitle);
        executeBindingsOn(mainTitle);
    }
}
