package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvilio.smartvpn.BR;
import com.zalvilio.smartvpn.title.TitleEntity;

public class CommonTitle3BindingImpl extends CommonTitle3Binding {
    public CommonTitle3BindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.title_obj) return false;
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
        final TitleEntity t = mTitleObj;
        text.setText(t == null ? null : t.getTitle());
        back.setOnClickListener(t == null ? null : v -> t.onBackClick());
    }
}
