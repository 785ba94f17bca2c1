/*
 * Binds one item of type CardViewEtWithRecycler to a FrameLayout that holds a text input, a help
 * icon, a delete button, a done icon, several texts and a RecyclerView, and keeps the input's text
 * in sync in both directions. A change arrives either through setRecyclerItem or as a set on one
 * of four observable fields of the item. Each change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes a snapshot of the bits and updates only the views whose mask
 * matches. Text typed into etInput flows back to the item through the inverse listener and the
 * text watcher, and both click listeners forward to whatever item is bound at click time.
 */
package ru.peltera.config.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem;

/**
 * Implementing the callback listener interface sends both click listeners into
 * _internalCallbackOnClick, told apart by their source ids.
 */
public class EtWithRecyclerInstallCardBindingImpl extends EtWithRecyclerInstallCardBinding implements ru.peltera.config.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView's id is mapped to slot 9 of the array that mapBindings fills, and the
        // constructor casts that slot to the RecyclerView.
        sViewsWithIds.put(R.id.recycler_view, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnTextChangedImpl mRecyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * mCallback13 is the click listener for etInput, with source id 2, and mCallback12 below is
     * the click listener for ivQuestion, with source id 1.
     */
    @NonNull
    private final View.OnClickListener mCallback13;
    @NonNull
    private final View.OnClickListener mCallback12;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etInput's text changes and copies that text into recyclerItem.etValue; if
        // there is no item or no etValue field, the typed text is dropped. Setting etValue raises
        // flag 0x2, and the setText that follows leaves etInput alone when its text already
        // matches, so this write-back does not loop.
        @Override
        public void onChange() {
            // Inverse of recyclerItem.etValue
            //         is recyclerItem.etValue.set(java.lang.String)
            java.lang.String recyclerItemEtValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // recyclerItem
            CardViewInstallCardRecyclerItem.CardViewEtWithRecycler recyclerItem = mRecyclerItem;
            // recyclerItem != null
            boolean recyclerItemJavaLangObjectNull = false;
            // recyclerItem.etValue
            androidx.databinding.ObservableField<java.lang.String> recyclerItemEtValue1 = null;
            // recyclerItem.etValue != null
            boolean recyclerItemEtValueJavaLangObjectNull = false;

            recyclerItemJavaLangObjectNull = (recyclerItem) != (null);
            if (recyclerItemJavaLangObjectNull) {

                recyclerItemEtValue1 = recyclerItem.getEtValue();

                recyclerItemEtValueJavaLangObjectNull = (recyclerItemEtValue1) != (null);
                if (recyclerItemEtValueJavaLangObjectNull) {

                    recyclerItemEtValue1.set(((java.lang.String) (recyclerItemEtValue)));
                }
            }
        }
    };
    // Dirty flags
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings fills a ten-slot array, indices 0 to 9, with the layout's views, and the private
     * constructor casts each slot to its view type.
     */
    public EtWithRecyclerInstallCardBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EtWithRecyclerInstallCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 equals the number of observable slots, 0 to 3, that executeBindings registers and
        // onFieldChange dispatches.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.btnDelete.setTag(null);
        this.etInput.setTag(null);
        this.ivEtInputDone.setTag(null);
        this.ivQuestion.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvErrorEtInput.setTag(null);
        this.tvHintEditText.setTag(null);
        this.tvRecyclerTitle.setTag(null);
        this.tvRecyclerView.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback13 = new ru.peltera.config.generated.callback.OnClickListener(this, 2);
        mCallback12 = new ru.peltera.config.generated.callback.OnClickListener(this, 1);
        // binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x20 rather than OR-ing it in. Every mask tested in
                // executeBindings contains 0x20, so one pass rebinds every view and also attaches
                // the click listeners, which only this flag does. Example: 0x20 & 0x31 = 0x20,
                // which is nonzero, so the error-text branch runs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x20 that the constructor leaves until
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 4 is accepted. Any other id returns false and leaves the binding unchanged, and
        // a value of the wrong type fails the cast.
        boolean variableSet = true;
        // 4 is the BR id of recyclerItem
        if (4 == variableId) {
            setRecyclerItem((CardViewInstallCardRecyclerItem.CardViewEtWithRecycler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecyclerItem(@Nullable CardViewInstallCardRecyclerItem.CardViewEtWithRecycler RecyclerItem) {
        this.mRecyclerItem = RecyclerItem;
        synchronized(this) {
            // Flag 0x10 is in every mask except the click-listener one, so a new item re-reads all
            // of its properties and re-registers the four observables. A null item binds the
            // defaults null, 0 and false.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the property with BR id 4, recyclerItem, changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so each case
        // casts to the field type registered in that slot. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerItemEtErrorTextResources((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeRecyclerItemEtValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRecyclerItemRecyclerErrorTextResource((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeRecyclerItemEtCheckDoneVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 is BR._all
    private boolean onChangeRecyclerItemEtErrorTextResources(androidx.databinding.ObservableField<java.lang.Integer> RecyclerItemEtErrorTextResources, int fieldId) {
        // Only a whole-field change marks bit 0x1, and true reports that a rebind is needed; any
        // other fieldId is ignored. The three handlers below follow the same rule with bits 0x2,
        // 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecyclerItemEtValue(androidx.databinding.ObservableField<java.lang.String> RecyclerItemEtValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 reaches only the 0x32 branches: re-reading etValue and setting
                    // etInput's text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecyclerItemRecyclerErrorTextResource(androidx.databinding.ObservableField<java.lang.Integer> RecyclerItemRecyclerErrorTextResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 reaches only the 0x34 branches, which drive tvRecyclerView.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecyclerItemEtCheckDoneVisibility(androidx.databinding.ObservableField<java.lang.Boolean> RecyclerItemEtCheckDoneVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 reaches only the 0x38 branches, which drive the done icon's
                    // visibility.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that lands while views are being
        // updated sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer recyclerItemEtErrorTextResourcesGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> recyclerItemEtErrorTextResources = null;
        int recyclerItemRecyclerTitleTextResourceGet = 0;
        java.lang.String recyclerItemEtValueGet = null;
        int recyclerItemEditTextHintResourceGet = 0;
        java.lang.Integer recyclerItemRecyclerErrorTextResourceGet = null;
        boolean recyclerItemAddBtnDeleteGet = false;
        CardViewInstallCardRecyclerItem.CardViewEtWithRecycler recyclerItem = mRecyclerItem;
        androidx.databinding.ObservableField<java.lang.Boolean> recyclerItemEtCheckDoneVisibility = null;
        boolean recyclerItemEnabledGet = false;
        java.lang.Boolean recyclerItemEtCheckDoneVisibilityGet = null;
        int recyclerItemMaxEditTextLenghtGet = 0;
        EtWithRecyclerInstallCardBindingImpl.OnTextChangedImpl recyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        androidx.databinding.ObservableField<java.lang.String> recyclerItemEtValue = null;
        androidx.databinding.ObservableField<java.lang.Integer> recyclerItemRecyclerErrorTextResource = null;
        int recyclerItemEditTextTitleResourcesGet = 0;
        boolean javaLangBooleanFalseRecyclerItemEtCheckDoneVisibilityGet = false;

        // 0x3f covers all six flags, and each inner mask pairs one field bit with 0x10 for a new
        // item and 0x20 for a full invalidate.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: dirtyFlags 0x1 (the error-text field was set) passes 0x31 and fails 0x30,
            // 0x32, 0x34 and 0x38, so only tvErrorEtInput is rebound.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (recyclerItem != null) {
                        // read recyclerItem.etErrorTextResources
                        recyclerItemEtErrorTextResources = recyclerItem.getEtErrorTextResources();
                    }
                    // Registering slot 0 with the current field also drops the listener on any
                    // field watched before, including when the item or field is now null, so an
                    // old item's field stops triggering this binding.
                    updateRegistration(0, recyclerItemEtErrorTextResources);

                    if (recyclerItemEtErrorTextResources != null) {
                        // read recyclerItem.etErrorTextResources.get()
                        recyclerItemEtErrorTextResourcesGet = recyclerItemEtErrorTextResources.get();
                    }
            }
            // These plain properties are read only for a new item or a full invalidate, because no
            // field listener covers them. If they change inside the same item, the views keep the
            // old values until setRecyclerItem or invalidateAll runs.
            if ((dirtyFlags & 0x30L) != 0) {

                if (recyclerItem != null) {
                    // read recyclerItem.maxEditTextLenght
                    recyclerItemMaxEditTextLenghtGet = recyclerItem.getMaxEditTextLenght();
                    // read recyclerItem.addBtnDelete
                    recyclerItemAddBtnDeleteGet = recyclerItem.getAddBtnDelete();
                    // read recyclerItem.recyclerTitleTextResource
                    recyclerItemRecyclerTitleTextResourceGet = recyclerItem.getRecyclerTitleTextResource();
                    // read recyclerItem.editTextHintResource
                    recyclerItemEditTextHintResourceGet = recyclerItem.getEditTextHintResource();
                    // read recyclerItem.editTextTitleResources
                    recyclerItemEditTextTitleResourcesGet = recyclerItem.getEditTextTitleResources();
                    // read recyclerItem.enabled
                    recyclerItemEnabledGet = recyclerItem.getEnabled();

                    // read recyclerItem::onEtTextChange
                    recyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mRecyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                    // A single OnTextChangedImpl is created on first use and kept; each pass just
                    // points it at the current item.
                    if (recyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                        recyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl();
                        mRecyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = recyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                    }
                    recyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = recyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(recyclerItem);
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (recyclerItem != null) {
                        // read recyclerItem.etValue
                        recyclerItemEtValue = recyclerItem.getEtValue();
                    }
                    updateRegistration(1, recyclerItemEtValue);

                    if (recyclerItemEtValue != null) {
                        // read recyclerItem.etValue.get()
                        recyclerItemEtValueGet = recyclerItemEtValue.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (recyclerItem != null) {
                        // read recyclerItem.recyclerErrorTextResource
                        recyclerItemRecyclerErrorTextResource = recyclerItem.getRecyclerErrorTextResource();
                    }
                    updateRegistration(2, recyclerItemRecyclerErrorTextResource);

                    if (recyclerItemRecyclerErrorTextResource != null) {
                        // read recyclerItem.recyclerErrorTextResource.get()
                        recyclerItemRecyclerErrorTextResourceGet = recyclerItemRecyclerErrorTextResource.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (recyclerItem != null) {
                        // read recyclerItem.etCheckDoneVisibility
                        recyclerItemEtCheckDoneVisibility = recyclerItem.getEtCheckDoneVisibility();
                    }
                    updateRegistration(3, recyclerItemEtCheckDoneVisibility);

                    // A null field or a null value ends up as false after safeUnbox below.
                    if (recyclerItemEtCheckDoneVisibility != null) {
                        // read recyclerItem.etCheckDoneVisibility.get()
                        recyclerItemEtCheckDoneVisibilityGet = recyclerItemEtCheckDoneVisibility.get();
                    }

                    // read safeUnbox(recyclerItem.etCheckDoneVisibility.get())
                    javaLangBooleanFalseRecyclerItemEtCheckDoneVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(recyclerItemEtCheckDoneVisibilityGet);
            }
        }
        // With no item, these calls receive 0, false and a null text listener, so the watcher then
        // only feeds the inverse listener.
        if ((dirtyFlags & 0x30L) != 0) {

            ru.peltera.config.internal.util.BindingAdaptersKt.visibleIfTrue(this.btnDelete, recyclerItemAddBtnDeleteGet);
            // Both focus settings follow the item's enabled state. The click listener set under
            // flag 0x20 does not depend on this value.
            this.etInput.setFocusable(recyclerItemEnabledGet);
            this.etInput.setFocusableInTouchMode(recyclerItemEnabledGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etInput, recyclerItemMaxEditTextLenghtGet);
            ru.peltera.config.internal.util.BindingAdaptersKt.setCustomHint(this.etInput, recyclerItemEditTextHintResourceGet);
            // Installs a single watcher that carries both the item's onEtTextChange and the
            // inverse listener that writes etValue back; no before or after callbacks are given.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, recyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvHintEditText, recyclerItemEditTextTitleResourcesGet);
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvRecyclerTitle, recyclerItemRecyclerTitleTextResourceGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only a full invalidate attaches the click listeners. They read mRecyclerItem when
            // clicked, so they stay correct after setRecyclerItem without being reattached.
            this.etInput.setOnClickListener(mCallback13);
            this.ivQuestion.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, recyclerItemEtValueGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ru.peltera.config.internal.util.BindingAdaptersKt.visibleOrInvisible(this.ivEtInputDone, javaLangBooleanFalseRecyclerItemEtCheckDoneVisibilityGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvErrorEtInput, recyclerItemEtErrorTextResourcesGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ru.peltera.config.internal.util.BindingAdaptersKt.textAnyResVisibilityGoneIfEmpty(this.tvRecyclerView, recyclerItemRecyclerErrorTextResourceGet);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private CardViewInstallCardRecyclerItem.CardViewEtWithRecycler value;
        /**
         * Returning null for a null item means the caller gets no text listener instead of one
         * with no item behind it.
         */
        public OnTextChangedImpl setValue(CardViewInstallCardRecyclerItem.CardViewEtWithRecycler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes all four text-change arguments unchanged to the item.
            this.value.onEtTextChange(arg0, arg1, arg2, arg3); 
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each listener in the constructor. The item is read
        // at click time, and a click with no item bound does nothing.
        switch(sourceId) {
            // Source 2 is etInput's listener, and it passes the clicked view on to the item.
            case 2: {
                // localize variables for thread safety
                // recyclerItem
                CardViewInstallCardRecyclerItem.CardViewEtWithRecycler recyclerItem = mRecyclerItem;
                // recyclerItem != null
                boolean recyclerItemJavaLangObjectNull = false;

                recyclerItemJavaLangObjectNull = (recyclerItem) != (null);
                if (recyclerItemJavaLangObjectNull) {

                    recyclerItem.onEditTextClick(callbackArg_0);
                }
                break;
            }
            // Source 1 is ivQuestion's listener; the clicked view is not passed on.
            case 1: {
                // localize variables for thread safety
                // recyclerItem
                CardViewInstallCardRecyclerItem.CardViewEtWithRecycler recyclerItem = mRecyclerItem;
                // recyclerItem != null
                boolean recyclerItemJavaLangObjectNull = false;

                recyclerItemJavaLangObjectNull = (recyclerItem) != (null);
                if (recyclerItemJavaLangObjectNull) {

                    recyclerItem.onQuestionClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): recyclerItem.etErrorTextResources
        flag 1 (0x2L): recyclerItem.etValue
        flag 2 (0x4L): recyclerItem.recyclerErrorTextResource
        flag 3 (0x8L): recyclerItem.etCheckDoneVisibility
        flag 4 (0x10L): recyclerItem
        flag 5 (0x20L): null
    flag mapping end*/
}
