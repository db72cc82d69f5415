/*
 * Holds a title bar with back and refresh buttons and a text view, each found once by id. Its one
 * variable under BR.title is stored by setTitle through setVariable and returned by getTitle,
 * which gives null until it is set.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zalvilio.smartvpn.BR;
import com.zalvilio.smartvpn.R;
import com.zalvilio.smartvpn.title.TitleEntity;

public abstract class CommonTitleBinding extends BaseBinding {
    public final Button back;
    public final TextView text;
    public final Button refresh;

    protected CommonTitleBinding(DataBindingComponent component, View root) {
        super(component, root, BR.title);
        back = root.findViewById(R.id.back);
        text = root.findViewById(R.id.text);
        refresh = root.findViewById(R.id.refresh);
    }

    public TitleEntity getTitle() {
        return mTitle;
    }

    public void setTitle(TitleEntity title) {
        setVariable(BR.title, title);
    }
}
