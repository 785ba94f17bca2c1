/*
 * Binds one CardViewEtWithRecycler item to a card that has a text input inside a TextInputLayout,
 * a check-mark image, a title text and a RecyclerView. Setting the item, or a change in any of its
 * three observable fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed. Typed text flows
 * back in two ways: through OnTextChangedImpl to the item's onEtTextChange, and through
 * textAttrChanged into the item's etValue field. After construction, every change to mDirtyFlags
 * happens under synchronized(this).
 */
package ru.peltera.config.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.peltera.config.R;

public class EtWithRecyclerInstallCard2BindingImpl extends EtWithRecyclerInstallCard2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The recycler view has an id but no binding expressions, so it is listed here for
        // mapBindings to place it in slot 5; sIncludes is null because no layouts are included.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private OnTextChangedImpl mRecyclerItemOnTextChanged;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Two-way path for the edit field: copies its current text into recyclerItem.etValue,
        // which in turn flags bit 0x1 and rebinds the same text.
        @Override
        public void onChange() {
            // Inverse of recyclerItemEtValue.get()
            //         is recyclerItemEtValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTransportModel);
            // recyclerItem != null
            boolean recyclerItemEtValueJavaLangObjectNull = false;
            // recyclerItemEtValue
            androidx.databinding.ObservableField<java.lang.String> recyclerItemEtValue = null;
            // recyclerItem
            ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewEtWithRecycler recyclerItem = mRecyclerItem;



            // With no item, or an item whose etValue is null, the typed text is dropped and
            // nothing is written.
            recyclerItemEtValueJavaLangObjectNull = (recyclerItem) != (null);
            if (recyclerItemEtValueJavaLangObjectNull) {




                recyclerItemEtValue = recyclerItem.getEtValue();

                if (recyclerItemEtValue != null) {
                    recyclerItemEtValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public EtWithRecyclerInstallCard2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are collected, indices 0 to 5, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EtWithRecyclerInstallCard2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields watched, which are local field ids 0, 1 and 2 in
        // onFieldChange. Slot 0 is the root FrameLayout, 1 the TextInputLayout, 2 the edit text, 3
        // the image, 4 the title TextView and 5 the RecyclerView.
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // Once mapBindings has found the views by their tags, those tags are cleared so the views
        // carry none of them.
        this.etTransportModel.setTag(null);
        this.ivFioCheckDone.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tilTransportModel.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass sets every view, even if no item is ever
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 is in every mask that executeBindings
                // tests (0x19, 0x18, 0x1a, 0x1c), so all views are rebound regardless of other
                // bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is recyclerItem; any other id returns false so the caller knows this
        // layout has no such variable.
        if (4 == variableId) {
            setRecyclerItem((ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewEtWithRecycler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecyclerItem(@Nullable ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewEtWithRecycler RecyclerItem) {
        this.mRecyclerItem = RecyclerItem;
        synchronized(this) {
            // Bit 0x8 is in every per-view mask, so a new item re-reads all fields and moves the
            // three observable registrations to the new item's fields.
            mDirtyFlags |= 0x8L;
        }
        // Rebinding is not immediate: the views change on the next executeBindings run.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration calls in executeBindings: 0 for
        // etValue, 1 for the error text resource, 2 for the check-done visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerItemEtValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeRecyclerItemEtErrorTextResources((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeRecyclerItemEtCheckDoneVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecyclerItemEtValue(androidx.databinding.ObservableField<java.lang.String> RecyclerItemEtValue, int fieldId) {
        // ObservableField.set reports BR._all, so only that id marks the field dirty; returning
        // false for other ids means no rebind is requested.
        if (fieldId == ru.peltera.config.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecyclerItemEtErrorTextResources(androidx.databinding.ObservableField<java.lang.Integer> RecyclerItemEtErrorTextResources, int fieldId) {
        if (fieldId == ru.peltera.config.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecyclerItemEtCheckDoneVisibility(androidx.databinding.ObservableField<java.lang.Boolean> RecyclerItemEtCheckDoneVisibility, int fieldId) {
        if (fieldId == ru.peltera.config.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing under the lock lets changes made while views are updated
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recyclerItemEtValueGet = null;
        ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewEtWithRecycler recyclerItem = mRecyclerItem;
        int recyclerItemRecyclerTitleTextResource = 0;
        ru.peltera.config.databinding.EtWithRecyclerInstallCard2BindingImpl.OnTextChangedImpl recyclerItemOnTextChangedAndroidDatabindingCollectionsDynamicListEventGetErrorTextResourcesInt0 = null;
        androidx.databinding.ObservableField<java.lang.String> recyclerItemEtValue = null;
        int recyclerItemEditTextHintResource = 0;
        int recyclerItemEtErrorTextResourcesInt = 0;
        androidx.databinding.ObservableField<java.lang.Integer> recyclerItemEtErrorTextResources = null;
        androidx.databinding.ObservableField<java.lang.Boolean> recyclerItemEtCheckDoneVisibility = null;
        java.lang.Integer recyclerItemEtErrorTextResourcesInt0 = null;
        boolean recyclerItemEtCheckDoneVisibilityJavaLangObjectNull = false;
        boolean recyclerItemEtCheckDoneVisibilityBoolean = false;
        java.lang.Boolean recyclerItemEtCheckDoneVisibilityGet = null;

        // 0x1f is the union of all five bits, so the reads run only if something is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (recyclerItem != null) {
                        // read recyclerItem.etValue
                        recyclerItemEtValue = recyclerItem.getEtValue();
                    }
                    // Registering under id 0 makes later etValue changes call onFieldChange; with
                    // a null field the previous registration is dropped.
                    updateRegistration(0, recyclerItemEtValue);


                    if (recyclerItemEtValue != null) {
                        // read recyclerItem.etValue.get()
                        recyclerItemEtValueGet = recyclerItemEtValue.get();
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    // The OnTextChangedImpl instance is created once and reused, only its target
                    // item is replaced on each rebind.
                    if (recyclerItem != null) {
                        // read recyclerItem.recyclerTitleTextResource
                        recyclerItemRecyclerTitleTextResource = recyclerItem.getRecyclerTitleTextResource();
                        // read recyclerItem::onEtTextChange
                        recyclerItemOnTextChangedAndroidDatabindingCollectionsDynamicListEventGetErrorTextResourcesInt0 = ((mRecyclerItemOnTextChanged == null) ? (mRecyclerItemOnTextChanged = new ru.peltera.config.databinding.EtWithRecyclerInstallCard2BindingImpl.OnTextChangedImpl()) : mRecyclerItemOnTextChanged).setValue(recyclerItem);
                        // read recyclerItem.editTextHintResource
                        recyclerItemEditTextHintResource = recyclerItem.getEditTextHintResource();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (recyclerItem != null) {
                        // read recyclerItem.etErrorTextResources
                        recyclerItemEtErrorTextResources = recyclerItem.getEtErrorTextResources();
                    }
                    updateRegistration(1, recyclerItemEtErrorTextResources);


                    // A null field or value leaves the Integer null, which safeUnbox turns into 0,
                    // so errorTextInt receives 0.
                    if (recyclerItemEtErrorTextResources != null) {
                        // read recyclerItem.etErrorTextResources.get()
                        recyclerItemEtErrorTextResourcesInt0 = recyclerItemEtErrorTextResources.get();
                    }


                    // read safeUnbox(recyclerItem.etErrorTextResources.get())
                    recyclerItemEtErrorTextResourcesInt = androidx.databinding.ViewDataBinding.safeUnbox(recyclerItemEtErrorTextResourcesInt0);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (recyclerItem != null) {
                        // read recyclerItem.etCheckDoneVisibility
                        recyclerItemEtCheckDoneVisibility = recyclerItem.getEtCheckDoneVisibility();
                    }
                    updateRegistration(2, recyclerItemEtCheckDoneVisibility);


                    // A missing field or a null value ends as false after safeUnbox, so the check
                    // mark is made invisible.
                    recyclerItemEtCheckDoneVisibilityJavaLangObjectNull = (recyclerItemEtCheckDoneVisibility) != (null);
                    if (recyclerItemEtCheckDoneVisibilityJavaLangObjectNull) {


                        // read recyclerItem.etCheckDoneVisibility.get()
                        recyclerItemEtCheckDoneVisibilityGet = recyclerItemEtCheckDoneVisibility.get();
                    }


                    // read  safeUnbox(recyclerItem.etCheckDoneVisibility.get())
                    recyclerItemEtCheckDoneVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(recyclerItemEtCheckDoneVisibilityGet);
            }
        }
        // Example: typing fires textAttrChanged, etValue.set sets only bit 0x1, and 0x1 & 0x19 is
        // nonzero, so only setText runs; title, hint and listener, under 0x18, are left alone.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTransportModel, recyclerItemEtValueGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both the item's text-change callback and the two-way listener are attached to the
            // same edit field, with no before or after callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTransportModel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)recyclerItemOnTextChangedAndroidDatabindingCollectionsDynamicListEventGetErrorTextResourcesInt0, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textAttrChanged);
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.mboundView4, recyclerItemRecyclerTitleTextResource);
            ru.peltera.config.internal.util.BindingAdaptersKt.setCustomHint(this.tilTransportModel, recyclerItemEditTextHintResource);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs when the visibility field or the item changes (0x4 or 0x8) or on a full
            // invalidate.
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleOrInvisible(this.ivFioCheckDone, recyclerItemEtCheckDoneVisibilityBoolean);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ru.peltera.config.internal.util.BindingAdaptersKt.errorTextInt(this.tilTransportModel, recyclerItemEtErrorTextResourcesInt);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewEtWithRecycler value;
        public OnTextChangedImpl setValue(ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewEtWithRecycler value) {
            this.value = value;
            // Returns itself for a non-null item and null otherwise, so a null item yields no
            // text-change callback.
            return this.value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence param0, int start, int before, int count) {
            // Forwards every text change, with its start, before and count values, to the stored
            // item.
            this.value.onEtTextChange(param0, start, before, count);
        }
    }
    /* flag mapping
        flag 0 (0x1L): recyclerItem.etValue
        flag 1 (0x2L): recyclerItem.etErrorTextResources
        flag 2 (0x4L): recyclerItem.etCheckDoneVisibility
        flag 3 (0x8L): recyclerItem
        flag 4 (0x10L): null
    flag mapping end*/
}
