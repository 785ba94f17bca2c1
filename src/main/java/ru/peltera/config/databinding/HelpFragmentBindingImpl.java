/*
 * Fills the help screen binding's view references once, at construction, and binds nothing
 * afterwards. mapBindings places the views by id into a four-slot array, and the constructor hands
 * slots 1 to 3 to the base class. Every rebind hook is empty, so nothing changes after creation.
 */
package ru.peltera.config.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.peltera.config.R;

/**
 * The help screen binds no variable; the view fills its texts.
 */
public class HelpFragmentBindingImpl extends HelpFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These indices set the array slots; the title is slot 2 and the body slot 3, and the
        // constructor passes them body first to match the base constructor's order.
        sViewsWithIds.put(R.id.action_bar_container, 1);
        sViewsWithIds.put(R.id.tv_help_title, 2);
        sViewsWithIds.put(R.id.tv_help_body, 3);
    }

    public HelpFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HelpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since the layout binds no expression.
        super(bindingComponent, root, 0
            , ViewActionbarBinding.bind((View) bindings[1])
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll is empty in this class, so this call has no effect.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variable, so every id is rejected.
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
