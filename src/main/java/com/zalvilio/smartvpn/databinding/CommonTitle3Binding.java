/*
 * Holds a title bar with a back button and a text view, each found once by id. Its one variable
 * uses the BR.title_obj id, which both the constructor and setTitleObj pass, so setVariable
 * accepts it.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zalvilio.smartvpn.BR;
import com.zalvilio.smartvpn.R;
import com.zalvilio.smartvpn.title.TitleEntity;

public abstract class CommonTitle3Binding extends BaseBinding {
    public final Button back;
    public final TextView text;

    protected CommonTitle3Binding(DataBindingComponent component, View root) {
        super(component, root, BR.title_obj);
        back = root.findViewById(R.id.back);
        text = root.findViewById(R.id.text);
    }

    public TitleEntity getTitleObj() {
        return mTitle;
    }

    public void setTitleObj(TitleEntity titleObj) {
        setVariable(BR.title_obj, titleObj);
    }
}
