package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zalvilio.smartvpn.BR;
import com.zalvilio.smartvpn.title.TitleEntity;

public class CommonTitleBindingImpl extends CommonTitleBinding {
    public CommonTitleBindingImpl(DataBindingComponent component, View root) {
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
        final TitleEntity t = mTitle;
        text.setText(t == null ? null : t.getTitle());
        back.setOnClickListener(t == null ? null : v -> t.onBackClick());
        refresh.setOnClickListener(t == null ? null : v -> t.onRefreshClick());
    }
}
