/*
 * Holds the privacy dialog's two text views and its cancel and agree buttons, each found once by
 * id. The layout has no variable, so its rebinds only clear the dirty flag.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zalvilio.smartvpn.R;

public abstract class DialogPrivacyBinding extends BaseBinding {
    public final TextView content;
    public final TextView content2;
    public final Button cancel;
    public final Button agree;

    protected DialogPrivacyBinding(DataBindingComponent component, View root) {
        super(component, root, -1);
        content = root.findViewById(R.id.content);
        content2 = root.findViewById(R.id.content2);
        cancel = root.findViewById(R.id.cancel);
        agree = root.findViewById(R.id.agree);
    }
}
