/*
 * Adds nothing: rebinds use the base executeBindings, which only clears the dirty flag.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityRateBindingImpl extends ActivityRateBinding {
    public ActivityRateBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
