/*
 * Adds nothing to the row binding; rebinds use the base executeBindings.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VpnListItemBindingImpl extends VpnListItemBinding {
    public VpnListItemBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
