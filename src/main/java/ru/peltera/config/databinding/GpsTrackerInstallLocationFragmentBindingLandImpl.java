/*
 * Keeps the progress container's visibility and the description text in step with the view model's
 * screen content. A 4-bit dirty mask records what has changed: setViewModel, the two
 * observable-field callbacks and invalidateAll each set a bit and ask for a rebind.
 * executeBindings takes the mask, reads only the values behind the set bits, re-registers the two
 * observable fields under local ids 0 and 1, and calls the two binding adapters. Every path that
 * changes the mask holds the binding's lock.
 */
package ru.peltera.config.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.peltera.config.R;

/**
 * Binding for the layout-land variant of gps_tracker_install_location_fragment. It holds the same
 * views and binds the same expressions as the portrait one: the progress visibility and the
 * description text.
 */
public class GpsTrackerInstallLocationFragmentBindingLandImpl extends GpsTrackerInstallLocationFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are located by id and placed at slots 3 to 8; slots 0 to 2
        // are the root, the progress container and the description, which mapBindings finds by
        // their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 3);
        sViewsWithIds.put(R.id.guideline_end, 4);
        sViewsWithIds.put(R.id.image_container, 5);
        sViewsWithIds.put(R.id.iv_track_cabine, 6);
        sViewsWithIds.put(R.id.iv_gps_tracker, 7);
        sViewsWithIds.put(R.id.btn_next, 8);
    }

    public GpsTrackerInstallLocationFragmentBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the total slot count, one per view kept by the binding, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GpsTrackerInstallLocationFragmentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local observable fields, isLoading and hintHowItUse, which match
        // registration ids 0 and 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings has already used these tags to find the views, so they are cleared here.
        this.mainContainer.setTag(null);
        this.progressContainer.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only flag 3 still satisfies every mask in executeBindings (0xf, 0xd,
                // 0xe), so a full invalidation re-reads and re-applies both values.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is BR.viewModel; any other id is rejected and the method returns false.
        if (5 == variableId) {
            setViewModel((ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.GpsTrackerInstallLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.GpsTrackerInstallLocationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 belongs to both the 0xd and 0xe masks, so a new view model refreshes both the
            // progress visibility and the description.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration: 0 for isLoading, 1 for
        // hintHowItUse.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScreenContentIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelScreenContentHintHowItUse((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScreenContentIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentIsLoading, int fieldId) {
        // ObservableField reports a set value with property id 0 (BR._all), so only that id marks
        // the field dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenContentHintHowItUse(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentHintHowItUse, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets a fresh flag for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.GpsTrackerInstallLocationViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelScreenContentHintHowItUse = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScreenContentIsLoading = null;
        ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.screen_content.GpsTrackerInstallLocationScreenContent screenContent = null;
        java.lang.Integer viewModelScreenContentHintHowItUseJavaLangObjectNull = null;
        boolean viewModelScreenContentIsLoadingGet = false;

        // 0xf matches any flag, so the view model's screen content is read whenever anything is
        // dirty.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.screenContent
                    screenContent = viewModel.getScreenContent();
                }
        }
        // 0xd is isLoading, viewModel or full rebind; when only hintHowItUse changed, the mask is
        // 0x2, 0x2 & 0xd is 0, and this branch is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

                if (screenContent != null) {
                    // read viewModel.screenContent.isLoading
                    viewModelScreenContentIsLoading = screenContent.isLoading();
                }
                // With a null field, as when the view model or screen content is null, the
                // registration at id 0 is dropped.
                updateRegistration(0, viewModelScreenContentIsLoading);


                if (viewModelScreenContentIsLoading != null) {
                    // read viewModel.screenContent.isLoading.get()
                    viewModelScreenContentIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScreenContentIsLoading.get());
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (screenContent != null) {
                    // read viewModel.screenContent.hintHowItUse
                    viewModelScreenContentHintHowItUse = screenContent.getHintHowItUse();
                }
                // Re-registers hintHowItUse at id 1, so its later changes arrive through
                // onFieldChange case 1.
                updateRegistration(1, viewModelScreenContentHintHowItUse);


                if (viewModelScreenContentHintHowItUse != null) {
                    // read viewModel.screenContent.hintHowItUse.get()
                    viewModelScreenContentHintHowItUseJavaLangObjectNull = (viewModelScreenContentHintHowItUse.get());
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs under the same 0xd mask that re-read isLoading, so a hint-only change leaves
            // the progress view alone.
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleIfTrue(this.progressContainer, viewModelScreenContentIsLoadingGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The Integer is passed on as is and may be null when the view model, screen content
            // or field is missing.
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvDescription, viewModelScreenContentHintHowItUseJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.screenContent.isLoading
        flag 1 (0x2L): viewModel.screenContent.hintHowItUse
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
