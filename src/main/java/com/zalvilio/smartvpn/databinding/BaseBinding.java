package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Plumbing shared by the hand-written bindings: a dirty flag (the runtime runs executeBindings
 * only while hasPendingBindings is true) and binding of included layouts.
 */
public abstract class BaseBinding extends ViewDataBinding {
    private boolean dirty;

    protected BaseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    /** Binds the included layout whose root has this id and makes it part of this binding. */
    protected <T extends ViewDataBinding> T include(View root, int id) {
        T binding = DataBindingUtil.bind(root.findViewById(id), mBindingComponent);
        setContainedBinding(binding);
        return binding;
    }

    /** Called by variable setters: marks the bindings stale and schedules executeBindings. */
    protected void changed() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Subclasses call this first, then apply their variables. */
    @Override
    protected void executeBindings() {
        dirty = false;
    }
}
