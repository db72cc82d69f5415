/*
 * Adds nothing to DialogPrivacyBinding; the base executeBindings only clears the dirty flag.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogPrivacyBindingImpl extends DialogPrivacyBinding {
    public DialogPrivacyBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
