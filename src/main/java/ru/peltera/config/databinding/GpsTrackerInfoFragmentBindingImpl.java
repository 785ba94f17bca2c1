/*
 * Binds a GpsTrackerInfoViewModel to the GPS tracker info screen. The next button's visibility and
 * the progress overlay follow two observable Boolean fields of the model's screen content, and a
 * click on the next button is forwarded to the model. Pending work is a bit set, mDirtyFlags,
 * guarded by synchronized(this). setViewModel, invalidateAll and the field-change callbacks set
 * bits and request a rebind. executeBindings then takes and clears the bits, reads the model,
 * re-registers the observed fields and updates only the views whose bits were set.
 */
package ru.peltera.config.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.peltera.config.R;

public class GpsTrackerInfoFragmentBindingImpl extends GpsTrackerInfoFragmentBinding implements ru.peltera.config.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions get fixed slots 3 to 5. Slots 0 to 2 (root,
        // next button, progress container) are located by mapBindings through their tags, which
        // the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The one click listener, created in the constructor with source id 1. It calls back into
     * _internalCallbackOnClick and is attached to btnNext during a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public GpsTrackerInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5 of the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GpsTrackerInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1, which match the two updateRegistration calls in
        // executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views.
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ru.peltera.config.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind so the views show the model state before any change is
        // reported.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is set, yet every mask tested in executeBindings contains 0x8. So
                // all reads and view updates run: for example, 0x8 & 0xd = 0x8 and 0x8 & 0xe =
                // 0x8.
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

    /**
     * Id 5 is the one setViewModel reports through notifyPropertyChanged. Any other id is ignored
     * and reported by returning false. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((ru.peltera.config.ui.configurator.install_card.gps_tracker_info.GpsTrackerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.peltera.config.ui.configurator.install_card.gps_tracker_info.GpsTrackerInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new model invalidates everything read from it. Bit 0x4 lies in both 0xd and 0xe,
            // so both observable fields are read again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for btnNextVisibility, 1 for
        // isLoading. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScreenContentBtnNextVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelScreenContentIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScreenContentBtnNextVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentBtnNextVisibility, int fieldId) {
        // An ObservableField reports fieldId 0 when its value is set. Returning true marks the
        // binding as needing a rebind, with bit 0x1 recording which part.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock. A change arriving during this pass sets
            // fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.peltera.config.ui.configurator.install_card.gps_tracker_info.GpsTrackerInfoViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScreenContentBtnNextVisibility = null;
        ru.peltera.config.ui.configurator.install_card.gps_tracker_info.screen_content.GpsTrackerInfoScreenContent screenContent = null;
        boolean viewModelScreenContentBtnNextVisibilityGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScreenContentIsLoading = null;
        boolean viewModelScreenContentIsLoadingGet = false;

        // screenContent is read when any bit is set, since both later blocks depend on it. With a
        // null model it stays null.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.screenContent
                    screenContent = viewModel.getScreenContent();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (screenContent != null) {
                    // read viewModel.screenContent.btnNextVisibility
                    viewModelScreenContentBtnNextVisibility = screenContent.getBtnNextVisibility();
                }
                // Points slot 0 at the current field, dropping the listener on any earlier one.
                // With null, the slot observes nothing.
                updateRegistration(0, viewModelScreenContentBtnNextVisibility);


                if (viewModelScreenContentBtnNextVisibility != null) {
                    // read viewModel.screenContent.btnNextVisibility.get()
                    viewModelScreenContentBtnNextVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScreenContentBtnNextVisibility.get());
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (screenContent != null) {
                    // read viewModel.screenContent.isLoading
                    viewModelScreenContentIsLoading = screenContent.isLoading();
                }
                updateRegistration(1, viewModelScreenContentIsLoading);


                if (viewModelScreenContentIsLoading != null) {
                    // read viewModel.screenContent.isLoading.get()
                    viewModelScreenContentIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScreenContentIsLoading.get());
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener only needs attaching once, so it is tied to bit 0x8, which
            // invalidateAll sets.
            this.btnNext.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: after setViewModel alone, dirtyFlags is 0x4. Since 0x4 & 0xd = 0x4 the
            // button is updated, while the listener block is skipped because 0x4 & 0x8 = 0.
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleOrInvisible(this.btnNext, viewModelScreenContentBtnNextVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ru.peltera.config.internal.util.BindingAdaptersKt.visibleIfTrue(this.progressContainer, viewModelScreenContentIsLoadingGet);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ru.peltera.config.ui.configurator.install_card.gps_tracker_info.GpsTrackerInfoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel was copied to a local first, so the null check and the call use the same
        // object. With no model, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onBtnNextClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.screenContent.btnNextVisibility
        flag 1 (0x2L): viewModel.screenContent.isLoading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
