package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvilio.smartvpn.BR;
import com.zalvilio.smartvpn.title.TitleEntity;

public class CommonTitle2BindingImpl extends CommonTitle2Binding {
    public CommonTitle2BindingImpl(DataBindingComponent component, View root) {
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
        text.setText(mTitle == null ? null : mTitle.getTitle());
    }
}
