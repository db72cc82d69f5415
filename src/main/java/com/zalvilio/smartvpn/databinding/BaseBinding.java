/*
 * Every binding in this package extends BaseBinding. A setter's path runs through setVariable and
 * then changed, which sets dirty and asks the runtime for a rebind. The runtime later calls
 * executeBindings, where this class clears dirty and subclasses push mTitle into their views or
 * into contained bindings.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvilio.smartvpn.title.TitleEntity;

/**
 * Plumbing shared by the hand-written bindings: root tagging, the layout's one TitleEntity
 * variable (if any), a dirty flag (the runtime runs executeBindings only while
 * hasPendingBindings is true) and binding of included layouts.
 */
public abstract class BaseBinding extends ViewDataBinding {
    private final int variableId;
    private boolean dirty;
    /** The layout's variable; unused by layouts without one. */
    protected TitleEntity mTitle;

    /**
     * @param variableId BR id of the layout's variable, or -1 for a layout without a variable
     */
    protected BaseBinding(DataBindingComponent component, View root, int variableId) {
        // Zero local field ids means no observable fields are watched, which is why onFieldChange
        // never asks for a rebind.
        super(component, root, 0);
        this.variableId = variableId;
        root.setTag(null);
        setRootTag(root);
    }

    /** Binds the included layout whose root has this id and makes it part of this binding. */
    protected <T extends ViewDataBinding> T include(View root, int id) {
        // mBindingComponent is passed on so the included binding shares this component, and
        // setContainedBinding routes the included binding's rebind requests through this one.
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
        // Any other id is refused with false and leaves mTitle unchanged. A value that is not a
        // TitleEntity throws ClassCastException, while null is stored and clears the views that
        // subclasses bind.
        if (variableId != this.variableId) return false;
        mTitle = (TitleEntity) value;
        changed();
        return true;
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
