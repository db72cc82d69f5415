/*
 * Holds a title bar's text view, found once by id. Its one variable under BR.title is stored by
 * setTitle through setVariable and returned by getTitle, which gives null until it is set.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zalvilio.smartvpn.BR;
import com.zalvilio.smartvpn.R;
import com.zalvilio.smartvpn.title.TitleEntity;

public abstract class CommonTitle2Binding extends BaseBinding {
    public final TextView text;

    protected CommonTitle2Binding(DataBindingComponent component, View root) {
        super(component, root, BR.title);
        text = root.findViewById(R.id.text);
    }

    public TitleEntity getTitle() {
        return mTitle;
    }

    public void setTitle(TitleEntity title) {
        setVariable(BR.title, title);
    }
}
