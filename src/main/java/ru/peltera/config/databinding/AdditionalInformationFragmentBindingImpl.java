/*
 * Connects the additional-information fragment layout to its view model through Android data
 * binding. The constructor captures the views by index. Then setViewModel, or a change to an
 * observed field, sets bits in mDirtyFlags and asks for a rebind. executeBindings snapshots and
 * clears those bits, re-reads only the values whose bits are set, re-registers observers on the
 * two ObservableField<Boolean> values it reads, and pushes them into the next button's visibility
 * and the progress container. Clicks on the two buttons return through _internalCallbackOnClick,
 * which forwards them by source id to the current view model.
 */
package ru.peltera.config.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.peltera.config.R;

public class AdditionalInformationFragmentBindingImpl extends AdditionalInformationFragmentBinding implements ru.peltera.config.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to their slots 4 to 9 in the
        // bindings array; slots 0 to 3 are found by tag instead, which is why mapBindings is asked
        // for 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 4);
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.btn_next_container, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both listener objects are created once in the constructor; their numbers 1 and 2 are the
     * source ids that _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback2;

    public AdditionalInformationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills the 10-slot array by tag and by sViewsWithIds, and
        // the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdditionalInformationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local observable slots, matching ids 0 and 1 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // The tags that located the bound views are cleared now that the views are held in fields.
        this.btnAddSensor.setTag(null);
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressContainer.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new ru.peltera.config.generated.callback.OnClickListener(this, 1);
        mCallback2 = new ru.peltera.config.generated.callback.OnClickListener(this, 2);
        // Must run after both callbacks exist: it sets bit 0x8 and schedules the first
        // executeBindings, which attaches mCallback1 and mCallback2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet 0x8 falls inside both masks 0xd and 0xe in
                // executeBindings, so a full invalidation still refreshes both visibilities as
                // well as reattaching the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, the same id passed to notifyPropertyChanged below; any
        // other id changes nothing and returns false, telling the caller the variable is not part
        // of this layout.
        if (5 == variableId) {
            setViewModel((ru.peltera.config.ui.configurator.install_card.additional_information.AdditionalInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.peltera.config.ui.configurator.install_card.additional_information.AdditionalInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model makes executeBindings re-read
            // screenContent and both observable fields; a null view model leaves both values
            // unboxed to false.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for btnNextVisibility and 1 for
        // isLoading; the result tells the base class whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScreenContentBtnNextVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelScreenContentIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScreenContentBtnNextVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentBtnNextVisibility, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other field id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenContentIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelScreenContentBtnNextVisibilityGet = null;
        java.lang.Boolean viewModelScreenContentIsLoadingGet = null;
        ru.peltera.config.ui.configurator.install_card.additional_information.screen_content.AdditionalInformationScreenContent viewModelScreenContent = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScreenContentBtnNextVisibility = null;
        boolean androidxBindingSafeUnboxViewModelScreenContentBtnNextVisibilityGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScreenContentIsLoading = null;
        boolean androidxBindingSafeUnboxViewModelScreenContentIsLoadingGet = false;

        ru.peltera.config.ui.configurator.install_card.additional_information.AdditionalInformationViewModel viewModel = mViewModel;
        // 0xf covers every bit; screenContent is read once here and shared by both branches below.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.screenContent
                viewModelScreenContent = viewModel.getScreenContent();
            }
            // 0xd = btnNextVisibility (0x1) | viewModel (0x4) | listeners (0x8); a change to
            // isLoading alone (0x2) skips this branch.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelScreenContent != null) {
                        // read viewModel.screenContent.btnNextVisibility
                        viewModelScreenContentBtnNextVisibility = viewModelScreenContent.getBtnNextVisibility();
                    }
                    // Runs even when the field is null, so the observer in slot 0 follows
                    // whichever field is currently reachable and not one left over from an earlier
                    // view model.
                    updateRegistration(0, viewModelScreenContentBtnNextVisibility);


                    if (viewModelScreenContentBtnNextVisibility != null) {
                        // read viewModel.screenContent.btnNextVisibility.get()
                        viewModelScreenContentBtnNextVisibilityGet = viewModelScreenContentBtnNextVisibility.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.screenContent.btnNextVisibility.get())
                    androidxBindingSafeUnboxViewModelScreenContentBtnNextVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScreenContentBtnNextVisibilityGet);
            }
            // 0xe = isLoading (0x2) | viewModel (0x4) | listeners (0x8); a change to
            // btnNextVisibility alone (0x1) skips this branch.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModelScreenContent != null) {
                        // read viewModel.screenContent.isLoading
                        viewModelScreenContentIsLoading = viewModelScreenContent.isLoading();
                    }
                    updateRegistration(1, viewModelScreenContentIsLoading);


                    if (viewModelScreenContentIsLoading != null) {
                        // read viewModel.screenContent.isLoading.get()
                        viewModelScreenContentIsLoadingGet = viewModelScreenContentIsLoading.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.screenContent.isLoading.get())
                    androidxBindingSafeUnboxViewModelScreenContentIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScreenContentIsLoadingGet);
            }
        }
        // Listeners are set only when bit 0x8 is raised by invalidateAll, because the callback
        // objects never change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnAddSensor.setOnClickListener(mCallback1);
            this.btnNext.setOnClickListener(mCallback2);
        }
        // Uses the same mask as the branch that computed the value, so the adapter gets a freshly
        // read value and never a default left by a skipped branch.
        if ((dirtyFlags & 0xdL) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleOrInvisible(this.btnNext, androidxBindingSafeUnboxViewModelScreenContentBtnNextVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleIfTrue(this.progressContainer, androidxBindingSafeUnboxViewModelScreenContentIsLoadingGet);
        }
    }
    private void _internalCallbackOnClick0(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ru.peltera.config.ui.configurator.install_card.additional_information.AdditionalInformationViewModel viewModel = mViewModel;
        // A click while no view model is set is dropped.
        if (viewModel != null) {
            viewModel.onBtnAddClick(callbackArg_0);
        }
    }
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ru.peltera.config.ui.configurator.install_card.additional_information.AdditionalInformationViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onBtnNextClick(callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids come from the listener objects made in the constructor: 1 is btnAddSensor and
        // 2 is btnNext; any other id is ignored.
        switch(sourceId) {
            case 1: {
                this._internalCallbackOnClick0(sourceId , callbackArg_0); 
                break;
            }
            case 2: {
                this._internalCallbackOnClick1(sourceId , callbackArg_0); 
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.screenContent.btnNextVisibility
        flag 1 (0x2L): viewModel.screenContent.isLoading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): click listeners
    flag mapping end*/
}
