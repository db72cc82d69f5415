package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvilio.smartvpn.BR;
import com.zalvilio.smartvpn.title.TitleEntity;

public class ActivityConnectedBindingImpl extends ActivityConnectedBinding {
    public ActivityConnectedBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.titleObj) return false;
        setTitleObj((TitleEntity) value);
        return true;
    }

    @Override
    public void setTitleObj(TitleEntity titleObj) {
        mTitleObj = titleObj;
        changed();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        titleBar.setTitleObj(mTitleObj);
        executeBindingsOn(titleBar);
    }
}
