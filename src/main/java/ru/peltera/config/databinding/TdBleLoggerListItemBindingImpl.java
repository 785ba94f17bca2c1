/*
 * Binding for a layout with no expressions. The constructor maps the root with a single slot,
 * clears its tag and tags it with this binding. Every other override does nothing, or reports no
 * variables and no pending work.
 */
package ru.peltera.config.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds nothing: the layout has no binding expressions.
 */
public class TdBleLoggerListItemBindingImpl extends TdBleLoggerListItemBinding {

    public TdBleLoggerListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mapBindings(bindingComponent, root, 1, null, null);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
