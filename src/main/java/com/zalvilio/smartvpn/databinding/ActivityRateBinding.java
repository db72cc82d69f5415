/*
 * Holds the rating layout's container and its MyBar, each found once by id; the layout has no
 * variable, so its rebinds only clear the dirty flag.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.zalvilio.smartvpn.R;
import com.zalvilio.smartvpn.view.MyBar;

public abstract class ActivityRateBinding extends BaseBinding {
    public final LinearLayout evaluation;
    public final MyBar myBar;

    protected ActivityRateBinding(DataBindingComponent component, View root) {
        super(component, root, -1);
        evaluation = root.findViewById(R.id.evaluation);
        myBar = root.findViewById(R.id.my_bar);
    }
}
