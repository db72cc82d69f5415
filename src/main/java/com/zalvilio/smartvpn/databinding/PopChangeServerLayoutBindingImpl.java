/*
 * Adds nothing: the base constructor tags the root, and rebinds only clear the dirty flag.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PopChangeServerLayoutBindingImpl extends PopChangeServerLayoutBinding {
    public PopChangeServerLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
