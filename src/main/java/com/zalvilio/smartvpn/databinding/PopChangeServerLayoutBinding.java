/*
 * Binds a layout without looking up any view or holding a variable, so it only ties the root view
 * to the binding.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class PopChangeServerLayoutBinding extends BaseBinding {
    protected PopChangeServerLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, -1);
    }
}
