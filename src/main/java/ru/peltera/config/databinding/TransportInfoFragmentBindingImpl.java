/*
 * Pushes three Boolean ObservableFields of the view model's screen content into view visibilities,
 * and sends btnNext clicks to the view model. Changes arrive as bits in mDirtyFlags. onFieldChange
 * sets one bit per observed field, setViewModel sets the view-model bit, and invalidateAll sets
 * the bit that forces everything. requestRebind then schedules executeBindings, which takes and
 * clears the bits under the lock and updates only the views whose masks they hit. Each pass
 * re-registers the observed fields, so later set calls keep reaching onFieldChange. Both
 * executeBindings and the click callback read mViewModel.
 */
package ru.peltera.config.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.peltera.config.R;

public class TransportInfoFragmentBindingImpl extends TransportInfoFragmentBinding implements ru.peltera.config.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that need no binding logic to their slots 4 to 9 in the bindings array, so
     * mapBindings places them there. Slots 0 to 3 are filled without an entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 4);
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.guideline_bottom, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * ImageView taken from slot 1; its visibility follows decorViewVisibility.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * 10 is the size of the bindings array: slots 0 to 9, one per view this binding tracks.
     */
    public TransportInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TransportInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching localFieldIds 0, 1 and 2 in
        // updateRegistration and onFieldChange. Each bindings index picks a view; for example,
        // slot 2 is btnNext and slot 3 is progressContainer.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // These four views reach the bindings array without an id entry in sViewsWithIds. The tag
        // that marked each one is cleared once it is captured.
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressContainer.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback7 = new ru.peltera.config.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings attaches the click listener and
        // reads all three fields, even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the all-ones start value. Flag 4
                // alone is enough, because 0x10 is in every mask in executeBindings (0x19, 0x1a,
                // 0x1c and 0x1f), so every branch runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a field change that has not yet
            // been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: the viewModel variable
        if (5 == variableId) {
            setViewModel((ru.peltera.config.ui.configurator.install_card.transport_info.TransportInfoViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable;
            // nothing changes.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.peltera.config.ui.configurator.install_card.transport_info.TransportInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in all three view masks, so a new view model re-reads every field.
            // It is not in the 0x10 listener branch, so the click listener is not reattached.
            mDirtyFlags |= 0x8L;
        }
        // 5 is the viewModel property id, so observers of this binding learn that its view model
        // changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so both places
        // must use the same numbering. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScreenContentBtnNextVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelScreenContentIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelScreenContentDecorViewVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScreenContentBtnNextVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentBtnNextVisibility, int fieldId) {
        // fieldId 0 means the whole value changed, which is how ObservableField.set reports.
        // Returning true lets the base class schedule a rebind; any other fieldId is ignored.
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
    private boolean onChangeViewModelScreenContentDecorViewVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentDecorViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives while the views
        // are being updated sets a fresh bit. That triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay false when the view model, its screen content or the field is null, so each
        // view then receives false.
        boolean viewModelScreenContentBtnNextVisibilityGet = false;
        boolean viewModelScreenContentIsLoadingGet = false;
        boolean viewModelScreenContentDecorViewVisibilityGet = false;
        ru.peltera.config.ui.configurator.install_card.transport_info.TransportInfoViewModel viewModel = mViewModel;
        ru.peltera.config.ui.configurator.install_card.transport_info.screen_content.TransportInfoScreenContent viewModelScreenContent = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScreenContentDecorViewVisibility = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScreenContentIsLoading = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScreenContentBtnNextVisibility = null;

        // 0x1f covers all five flags, so screenContent is read whenever anything is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.screenContent
                    viewModelScreenContent = viewModel.getScreenContent();
                }

            // 0x19 is flags 0, 3 and 4. For example, if only isLoading changed, the flags are 0x2,
            // and 0x2 & 0x19 is 0, so this branch is skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModelScreenContent != null) {
                        // read viewModel.screenContent.btnNextVisibility
                        viewModelScreenContentBtnNextVisibility = viewModelScreenContent.getBtnNextVisibility();
                    }
                    // Runs even when the field is null. Slot 0 then follows the current field or
                    // none, so the field of a replaced view model stops causing rebinds.
                    updateRegistration(0, viewModelScreenContentBtnNextVisibility);

                    // safeUnbox turns a null Boolean into false.
                    if (viewModelScreenContentBtnNextVisibility != null) {
                        // read viewModel.screenContent.btnNextVisibility.get()
                        viewModelScreenContentBtnNextVisibilityGet = ViewDataBinding.safeUnbox(viewModelScreenContentBtnNextVisibility.get());
                    }
            }
            // 0x1a is flags 1, 3 and 4. An isLoading change gives 0x2 & 0x1a = 0x2, so only this
            // read and the progressContainer update run.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModelScreenContent != null) {
                        // read viewModel.screenContent.isLoading
                        viewModelScreenContentIsLoading = viewModelScreenContent.isLoading();
                    }
                    updateRegistration(1, viewModelScreenContentIsLoading);

                    if (viewModelScreenContentIsLoading != null) {
                        // read viewModel.screenContent.isLoading.get()
                        viewModelScreenContentIsLoadingGet = ViewDataBinding.safeUnbox(viewModelScreenContentIsLoading.get());
                    }
            }
            // 0x1c is flags 2, 3 and 4: decorViewVisibility itself, a new view model, or a full
            // invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModelScreenContent != null) {
                        // read viewModel.screenContent.decorViewVisibility
                        viewModelScreenContentDecorViewVisibility = viewModelScreenContent.getDecorViewVisibility();
                    }
                    updateRegistration(2, viewModelScreenContentDecorViewVisibility);

                    if (viewModelScreenContentDecorViewVisibility != null) {
                        // read viewModel.screenContent.decorViewVisibility.get()
                        viewModelScreenContentDecorViewVisibilityGet = ViewDataBinding.safeUnbox(viewModelScreenContentDecorViewVisibility.get());
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ru.peltera.config.internal.util.BindingAdaptersKt.visibleOrInvisible(this.btnNext, viewModelScreenContentBtnNextVisibilityGet);
        }
        // Flag 4 is set only by invalidateAll. The listener is therefore attached on the first
        // pass and after later full invalidations, not on field or view-model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnNext.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The ImageView from slot 1 is driven by decorViewVisibility, not by a field of its
            // own name.
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleIfTrue(this.mboundView1, viewModelScreenContentDecorViewVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ru.peltera.config.internal.util.BindingAdaptersKt.visibleIfTrue(this.progressContainer, viewModelScreenContentIsLoadingGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ru.peltera.config.ui.configurator.install_card.transport_info.TransportInfoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, because mCallback7, created with id 1, is the only callback
        // sent here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Clicks made while no view model is set do nothing.
        if (viewModelJavaLangObjectNull) {




            // Passes the clicked btnNext view through to the view model.
            viewModel.onBtnNextClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): viewModel.screenContent.btnNextVisibility
        flag 1 (0x2L): viewModel.screenContent.isLoading
        flag 2 (0x4L): viewModel.screenContent.decorViewVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
