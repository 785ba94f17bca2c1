/*
 * Binds one CardViewEt recycler item to a FrameLayout row that holds an input field, hint and
 * error texts, a done icon and a question icon. setRecyclerItem stores the item and raises flag
 * 0x8. Changes in the item's three observable fields reach onFieldChange and raise 0x1, 0x2 or
 * 0x4, and invalidateAll raises 0x10. executeBindings takes and clears these flags under the lock,
 * then refreshes only the views whose flag groups are set. Text typed into etInput flows back into
 * etValue through the inverse listener, and a click on the question icon reaches onQuestionClick
 * through _internalCallbackOnClick.
 */
package ru.peltera.config.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EtInstallCardBindingImpl extends EtInstallCardBinding implements ru.peltera.config.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings finds every view by its binding tag alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Created once in the constructor with source id 1. It is attached to ivQuestion only on a
     * pass that has flag 0x10 set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // listeners
    private OnTextChangedImpl mRecyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits etInput and copies the current text into the item's etValue.
        // Nothing happens when the item or its etValue is null. Setting etValue fires local field
        // 0, which raises 0x1, and the next pass calls TextViewBindingAdapter.setText. That
        // adapter leaves the view alone when the text is unchanged, so the cursor is not reset.
        @Override
        public void onChange() {
            // Inverse of RecyclerItem.etValue.get()
            //         is RecyclerItem.etValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // RecyclerItem
            ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewEt recyclerItem = mRecyclerItem;
            // RecyclerItem.etValue
            androidx.databinding.ObservableField<java.lang.String> recyclerItemEtValue = null;
            // RecyclerItem != null
            boolean recyclerItemJavaLangObjectNull = false;

            // mRecyclerItem is read once into a local, so a setRecyclerItem call from elsewhere
            // cannot swap the item between the null check and its use.
            recyclerItemJavaLangObjectNull = (recyclerItem) != (null);
            if (recyclerItemJavaLangObjectNull) {



                recyclerItemEtValue = recyclerItem.getEtValue();
                if (recyclerItemEtValue != null) {
                    // RecyclerItem.etValue.set((java.lang.String) callbackArg_0)
                    recyclerItemEtValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public EtInstallCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: bindings[0] is the root FrameLayout, and slots 1 to 5 are the child views
        // handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EtInstallCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each observable that onFieldChange tracks (ids 0, 1 and 2).
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags after mapping stops the views from being taken for binding roots
        // later.
        this.etInput.setTag(null);
        this.ivEtInputDone.setTag(null);
        this.ivQuestion.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvErrorEtInput.setTag(null);
        this.tvHintEditText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ru.peltera.config.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets only 0x10. Every mask tested in executeBindings (0x1f, 0x19, 0x1a,
        // 0x1c, 0x18) includes 0x10, so the first pass refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment replaces any pending flags. Nothing is lost, because 0x10
                // alone selects every branch.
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
        // Id 4 is the only id this binding accepts. Any other id returns false and changes
        // nothing.
        if (4 == variableId) {
            setRecyclerItem((ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewEt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecyclerItem(@Nullable ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewEt RecyclerItem) {
        // The field is written outside the lock, and only the flag is raised under it.
        // notifyPropertyChanged(4) uses the same id that setVariable accepts.
        this.mRecyclerItem = RecyclerItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of updateRegistration in executeBindings: 0 is
        // etValue, 1 is etErrorTextResources and 2 is etCheckDoneVisibility.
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
        // Only fieldId 0, a change to the whole observable field, raises a flag. Any other id
        // returns false, so no rebind is scheduled.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRecyclerItemEtErrorTextResources(androidx.databinding.ObservableField<java.lang.Integer> RecyclerItemEtErrorTextResources, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRecyclerItemEtCheckDoneVisibility(androidx.databinding.ObservableField<java.lang.Boolean> RecyclerItemEtCheckDoneVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass raises fresh flags for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recyclerItemEtValueGet = null;
        java.lang.Boolean recyclerItemEtCheckDoneVisibilityGet = null;
        int recyclerItemEditTextHintResource = 0;
        int recyclerItemEditTextTitleResources = 0;
        int recyclerItemMaxEditTextLenght = 0;
        java.lang.Integer recyclerItemEtErrorTextResourcesGet = null;
        ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewEt recyclerItem = mRecyclerItem;
        OnTextChangedImpl androidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        androidx.databinding.ObservableField<java.lang.Boolean> recyclerItemEtCheckDoneVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> recyclerItemEtValue = null;
        androidx.databinding.ObservableField<java.lang.Integer> recyclerItemEtErrorTextResources = null;

        // 0x1f covers all five flags, so the reads below are skipped when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is etValue (0x1) plus the item (0x8) plus a full rebind (0x10). For example, if
            // only the text changed, the flags are 0x1, and 0x1 & 0x19 = 0x1, so this branch runs
            // while the 0x1a and 0x1c branches are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (recyclerItem != null) {
                        // read RecyclerItem.etValue
                        recyclerItemEtValue = recyclerItem.getEtValue();
                    }
                    // This is called even when the field is null, so the observer on a previous
                    // item's etValue is dropped when the item is replaced or cleared.
                    updateRegistration(0, recyclerItemEtValue);


                    if (recyclerItemEtValue != null) {
                        // read RecyclerItem.etValue.get()
                        recyclerItemEtValueGet = recyclerItemEtValue.get();
                    }
            }
            // 0x1a is the error-text flag 0x2 plus 0x8 and 0x10. The Integer stays null when the
            // item or its field is null.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (recyclerItem != null) {
                        // read RecyclerItem.etErrorTextResources
                        recyclerItemEtErrorTextResources = recyclerItem.getEtErrorTextResources();
                    }
                    updateRegistration(1, recyclerItemEtErrorTextResources);


                    if (recyclerItemEtErrorTextResources != null) {
                        // read RecyclerItem.etErrorTextResources.get()
                        recyclerItemEtErrorTextResourcesGet = recyclerItemEtErrorTextResources.get();
                    }
            }
            // 0x1c is the done-visibility flag 0x4 plus 0x8 and 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (recyclerItem != null) {
                        // read RecyclerItem.etCheckDoneVisibility
                        recyclerItemEtCheckDoneVisibility = recyclerItem.getEtCheckDoneVisibility();
                    }
                    updateRegistration(2, recyclerItemEtCheckDoneVisibility);


                    if (recyclerItemEtCheckDoneVisibility != null) {
                        // read RecyclerItem.etCheckDoneVisibility.get()
                        recyclerItemEtCheckDoneVisibilityGet = recyclerItemEtCheckDoneVisibility.get();
                    }
            }
            // The hint, title and max length are plain values, not observables, so they are reread
            // only when the item is replaced or everything is invalidated. With a null item they
            // stay 0.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (recyclerItem != null) {
                        // read RecyclerItem.editTextHintResource
                        recyclerItemEditTextHintResource = recyclerItem.getEditTextHintResource();
                        // read RecyclerItem.editTextTitleResources
                        recyclerItemEditTextTitleResources = recyclerItem.getEditTextTitleResources();
                        // read RecyclerItem.maxEditTextLenght
                        recyclerItemMaxEditTextLenght = recyclerItem.getMaxEditTextLenght();
                    }


                    androidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
                // One OnTextChangedImpl is kept and repointed at each new item. For a null item
                // the watcher's OnTextChanged stays null, so typing reaches only the inverse
                // listener.
                if ((recyclerItem) != (null)) {


                    if (mRecyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                        mRecyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl();
                    }
                    androidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mRecyclerItemOnEtTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(recyclerItem);
            }
        }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvHintEditText, recyclerItemEditTextTitleResources);
            this.etInput.setHint(recyclerItemEditTextHintResource);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etInput, recyclerItemMaxEditTextLenght);
            // A single call installs one watcher that combines the item's onEtTextChange and the
            // inverse listener. The before and after callbacks are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)androidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, recyclerItemEtValueGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // safeUnbox turns a null Boolean into false, which the adapter receives when the item
            // or field is missing.
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleOrInvisible(this.ivEtInputDone, androidx.databinding.ViewDataBinding.safeUnbox(recyclerItemEtCheckDoneVisibilityGet));
        }
        // Only a full invalidate attaches the click listener. Setting an item (0x8) does not
        // reattach it, and it does not need to, because the callback reads mRecyclerItem at click
        // time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivQuestion.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The Integer is passed unchanged and may be null when the item or its field is null.
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvErrorEtInput, recyclerItemEtErrorTextResourcesGet);
        }
    }
    // Listener for RecyclerItem
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewEt value;
        /**
         * Returns null for a null item, so the caller installs no text callback rather than one
         * that would dereference null.
         */
        public OnTextChangedImpl setValue(ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewEt value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            // value is non-null here whenever this object is installed, because setValue returned
            // null otherwise.
            value.onEtTextChange(s, start, before, count);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // RecyclerItem != null
        boolean recyclerItemJavaLangObjectNull = false;
        // RecyclerItem
        ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewEt recyclerItem = mRecyclerItem;



        // The click is ignored when no item is set. sourceId is not checked, because mCallback6 is
        // the only click callback.
        recyclerItemJavaLangObjectNull = (recyclerItem) != (null);
        if (recyclerItemJavaLangObjectNull) {


            recyclerItem.onQuestionClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RecyclerItem.etValue
        flag 1 (0x2L): RecyclerItem.etErrorTextResources
        flag 2 (0x4L): RecyclerItem.etCheckDoneVisibility
        flag 3 (0x8L): RecyclerItem
        flag 4 (0x10L): null
    flag mapping end*/
}
