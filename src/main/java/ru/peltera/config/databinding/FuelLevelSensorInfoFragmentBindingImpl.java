/*
 * Keeps the fuel-level sensor screen's views in step with its view model through a bitmask of
 * dirty flags. Setting the view model, or a change in any of three observed Boolean fields, sets a
 * flag and schedules a rebind. executeBindings then reads and clears the mask under a lock and
 * re-reads only the fields whose flags are set. The next button's click reaches the view model
 * through a numbered callback that this class receives. Flag 4 (0x10) stands for a full refresh
 * and selects every branch.
 */
package ru.peltera.config.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.peltera.config.R;

/**
 * Binds the add-sensor and next buttons' visibility and the progress container to the view
 * model's screen content; the next button's click goes to viewModel.onBtnNextClick.
 */
public class FuelLevelSensorInfoFragmentBindingImpl extends FuelLevelSensorInfoFragmentBinding implements ru.peltera.config.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids and no expressions take indices 4 to 6, after the root (0) and the bound
        // views btnAddSensor (1), btnNext (2) and progressContainer (3).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * A single listener with id 1, created once in the constructor; its clicks come back to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FuelLevelSensorInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the view tree once and fills a 7-slot array, indices 0 to 6, which
        // the private constructor casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FuelLevelSensorInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: slot 0 is btnAddSensorVisibility, 1 is btnNextVisibility, 2 is
        // isLoading.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Removing these tags leaves the views without the markers mapBindings read to place them.
        this.btnAddSensor.setTag(null);
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ru.peltera.config.generated.callback.OnClickListener(this, 1);
        // Queues the first bind, so hasPendingBindings is true until it has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. 0x10 is part of every mask (0x1f, 0x19, 0x1a, 0x1c
                // and 0x10), so all branches run regardless of other flags.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the full-refresh flag set at construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id this layout does not declare leaves the binding unchanged and returns false.
        boolean variableSet = true;
        // 5 is the viewModel variable id.
        if (5 == variableId) {
            setViewModel((ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.FuelLevelSensorInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.FuelLevelSensorInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in 0x19, 0x1a and 0x1c, so a new model re-reads and re-registers all three
            // fields. The click listener needs 0x10, so it is not set again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScreenContentBtnAddSensorVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelScreenContentBtnNextVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelScreenContentIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScreenContentBtnAddSensorVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentBtnAddSensorVisibility, int fieldId) {
        // fieldId 0 is the notice ObservableField sends when its value is set; any other property
        // id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenContentBtnNextVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentBtnNextVisibility, int fieldId) {
        // Flag 0x2 is picked up by the masks 0x1a and 0x1f.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenContentIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentIsLoading, int fieldId) {
        // Flag 0x4 is picked up by the masks 0x1c and 0x1f.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot lets the rest of the pass run without the lock; flags set meanwhile
            // stay in mDirtyFlags for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every read in this pass goes through this one reference, even if setViewModel runs
        // meanwhile.
        ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.FuelLevelSensorInfoViewModel viewModel = mViewModel;
        ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.screen_content.FuelLevelSensorScreenContent screenContent = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScreenContentBtnAddSensorVisibility = null;
        boolean viewModelScreenContentBtnAddSensorVisibilityGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScreenContentBtnNextVisibility = null;
        boolean viewModelScreenContentBtnNextVisibilityGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScreenContentIsLoading = null;
        boolean viewModelScreenContentIsLoadingGet = false;

        // 0x1f covers every flag, so any change reads screenContent. With no view model it stays
        // null, and every value below stays false.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.screenContent
                    screenContent = viewModel.getScreenContent();
                }
        }
        // Example: only btnNextVisibility changed, so the mask is 0x2. 0x2 & 0x19 is 0, so this
        // block and the add-sensor update are skipped.
        if ((dirtyFlags & 0x19L) != 0) {

                if (screenContent != null) {
                    // read viewModel.screenContent.btnAddSensorVisibility
                    viewModelScreenContentBtnAddSensorVisibility = screenContent.getBtnAddSensorVisibility();
                }
                // Slot 0 now watches the current field, or nothing when it is null, and stops
                // watching the field seen in the previous pass.
                updateRegistration(0, viewModelScreenContentBtnAddSensorVisibility);


                // A missing field and a null value both end as false.
                if (viewModelScreenContentBtnAddSensorVisibility != null) {
                    // read viewModel.screenContent.btnAddSensorVisibility.get()
                    viewModelScreenContentBtnAddSensorVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScreenContentBtnAddSensorVisibility.get());
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (screenContent != null) {
                    // read viewModel.screenContent.btnNextVisibility
                    viewModelScreenContentBtnNextVisibility = screenContent.getBtnNextVisibility();
                }
                updateRegistration(1, viewModelScreenContentBtnNextVisibility);


                if (viewModelScreenContentBtnNextVisibility != null) {
                    // read viewModel.screenContent.btnNextVisibility.get()
                    viewModelScreenContentBtnNextVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScreenContentBtnNextVisibility.get());
                }
        }
        // 0x1c holds flag 2, which onChangeViewModelScreenContentIsLoading sets, plus the view
        // model and full-refresh flags.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (screenContent != null) {
                    // read viewModel.screenContent.isLoading
                    viewModelScreenContentIsLoading = screenContent.isLoading();
                }
                updateRegistration(2, viewModelScreenContentIsLoading);


                if (viewModelScreenContentIsLoading != null) {
                    // read viewModel.screenContent.isLoading.get()
                    viewModelScreenContentIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScreenContentIsLoading.get());
                }
        }
        // Same mask as the read block, so the adapter gets the value computed in this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            ru.peltera.config.internal.util.BindingAdaptersKt.visibleIfTrue(this.btnAddSensor, viewModelScreenContentBtnAddSensorVisibilityGet);
        }
        // The listener never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnNext.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // This button is updated through visibleOrInvisible, while the add-sensor button and
            // the progress container use visibleIfTrue.
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleOrInvisible(this.btnNext, viewModelScreenContentBtnNextVisibilityGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ru.peltera.config.internal.util.BindingAdaptersKt.visibleIfTrue(this.progressContainer, viewModelScreenContentIsLoadingGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.FuelLevelSensorInfoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // sourceId is not checked, since 1 is the only callback id this binding creates; the
            // clicked view is passed on.
            viewModel.onBtnNextClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.screenContent.btnAddSensorVisibility
        flag 1 (0x2L): viewModel.screenContent.btnNextVisibility
        flag 2 (0x4L): viewModel.screenContent.isLoading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
