package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvilio.smartvpn.BR;
import com.zalvilio.smartvpn.title.TitleEntity;

public class ActivityVpnListBindingImpl extends ActivityVpnListBinding {
    public ActivityVpnListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.title) return false;
        setTitle((TitleEntity) value);
        return true;
    }

    @Override
    public void setTitle(TitleEntity title) {
        mTitle = title;
        changed();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        mainTitle.setTitle(mTitle);
        executeBindingsOn(mainTitle);
    }
}
