/*
 * Keeps the auto-complete screen's views in step with the view model's screen content through a
 * bit set of dirty flags. Setting the view model sets a flag and requests a rebind. So does a
 * change in any of the three observed fields: button visibility, model text and loading state.
 * executeBindings later takes and clears the flags under the lock, reads only the values the set
 * flags need, re-registers the observed fields and pushes the results into the views. The
 * installed text watcher sends each edit back to the view model, so data flows both ways between
 * the field and the model.
 */
package ru.peltera.config.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.peltera.config.R;

/**
 * Binds the model field's text and its text-change handler, the OK button's visibility and the
 * progress container to the view model. The OK click is set by the fragment.
 */
public class GpsTrackerModelAutoCompleteFragmentBindingImpl extends GpsTrackerModelAutoCompleteFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // recyclerView has an id and no expression, so it takes index 4 after the root (0) and the
        // bound views btnOk (1), etGpsTrackerModel (2) and progressContainer (3).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnTextChangedImpl mViewModelOnGpsTrackerModelTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    public GpsTrackerModelAutoCompleteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is the root plus the four views that mapBindings collects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GpsTrackerModelAutoCompleteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: slot 0 is btnOkVisibility, 1 is gpsTrackerModelText, 2 is isLoading.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // The layout tags only let mapBindings find the bound views; they are cleared once the
        // array is filled.
        this.btnOk.setTag(null);
        this.etGpsTrackerModel.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressContainer.setTag(null);
        // Stores this binding on the root so a later lookup of the binding for that view returns
        // this object.
        setRootTag(root);
        // Schedules a first full pass so the views show defaults, or the view model's state once
        // one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every mask in executeBindings, so the next pass rebinds
                // every view; for example 0x10 & 0x19 is nonzero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any change and the next executeBindings, which resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the viewModel variable id.
        if (5 == variableId) {
            setViewModel((ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.GpsTrackerModelAutoCompleteViewModel) variable);
        }
        else {
            // Any other id does not belong to this layout, so false tells the caller nothing was
            // set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.GpsTrackerModelAutoCompleteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every per-view mask (0x19, 0x1a, 0x1c, 0x18), so a new view model
            // refreshes all four bindings.
            mDirtyFlags |= 0x8L;
        }
        // Lets listeners of bindable property 5 learn that the view model changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each case casts to the field type
        // registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScreenContentBtnOkVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelScreenContentGpsTrackerModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelScreenContentIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScreenContentBtnOkVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentBtnOkVisibility, int fieldId) {
        // fieldId 0 is what an ObservableField reports on set; returning true makes the base class
        // request a rebind, while other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenContentGpsTrackerModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelScreenContentGpsTrackerModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Same rule as the button handler, marking flag 0x2 for the model text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenContentIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Same rule again, marking flag 0x4 for the loading state.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh flags and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.GpsTrackerModelAutoCompleteViewModel viewModel = mViewModel;
        ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.screen_content.GpsTrackerModelAutoCompleteScreenContent screenContent = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScreenContentBtnOkVisibility = null;
        boolean viewModelScreenContentBtnOkVisibilityGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelScreenContentGpsTrackerModelText = null;
        java.lang.String viewModelScreenContentGpsTrackerModelTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScreenContentIsLoading = null;
        boolean viewModelScreenContentIsLoadingGet = false;
        OnTextChangedImpl androidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        // 0x1f covers every flag, so screenContent is read whenever anything is dirty and reused
        // by the checks below.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.screenContent
                    screenContent = viewModel.getScreenContent();
                }
        }
        // 0x19 is btnOkVisibility (0x1) plus viewModel (0x8) plus the full-rebind flag (0x10).
        if ((dirtyFlags & 0x19L) != 0) {

                if (screenContent != null) {
                    // read viewModel.screenContent.btnOkVisibility
                    viewModelScreenContentBtnOkVisibility = screenContent.getBtnOkVisibility();
                }
                // Registering even a null field drops the slot-0 listener from any old field, so a
                // replaced view model stops driving this view.
                updateRegistration(0, viewModelScreenContentBtnOkVisibility);


                // safeUnbox turns a null Boolean into false, so an unset field yields false.
                if (viewModelScreenContentBtnOkVisibility != null) {
                    // read viewModel.screenContent.btnOkVisibility.get()
                    viewModelScreenContentBtnOkVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScreenContentBtnOkVisibility.get());
                }
        }
        // 0x1a is gpsTrackerModelText (0x2) plus viewModel plus the full-rebind flag.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (screenContent != null) {
                    // read viewModel.screenContent.gpsTrackerModelText
                    viewModelScreenContentGpsTrackerModelText = screenContent.getGpsTrackerModelText();
                }
                updateRegistration(1, viewModelScreenContentGpsTrackerModelText);


                // A missing field or view model leaves the text null.
                if (viewModelScreenContentGpsTrackerModelText != null) {
                    // read viewModel.screenContent.gpsTrackerModelText.get()
                    viewModelScreenContentGpsTrackerModelTextGet = viewModelScreenContentGpsTrackerModelText.get();
                }
        }
        // 0x1c is isLoading (0x4) plus viewModel plus the full-rebind flag.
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
        // The text watcher depends only on the view model.
        if ((dirtyFlags & 0x18L) != 0) {

                // With a null view model the watcher stays null, and setTextWatcher below then
                // removes the previous one.
                if ((viewModel) != (null)) {
                    // One listener object is cached and reused across view models; only its target
                    // is swapped.
                    if (mViewModelOnGpsTrackerModelTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                        mViewModelOnGpsTrackerModelTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl();
                    }
                    androidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelOnGpsTrackerModelTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Receives false whenever the view model, its screen content or the field is null.
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleIfTrue(this.btnOk, viewModelScreenContentBtnOkVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // setText leaves the field untouched when the text already matches, so the watcher
            // does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGpsTrackerModel, viewModelScreenContentGpsTrackerModelTextGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Only the on-text-changed callback is supplied; the before and after callbacks and
            // the inverse listener are null, so edits reach the view model only through
            // onGpsTrackerModelTextChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etGpsTrackerModel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)androidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ru.peltera.config.internal.util.BindingAdaptersKt.visibleIfTrue(this.progressContainer, viewModelScreenContentIsLoadingGet);
        }
    }
    // Listener for viewModel
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The view model that receives text changes; it is replaced on each setValue.
         */
        private ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.GpsTrackerModelAutoCompleteViewModel value;
        public OnTextChangedImpl setValue(ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.GpsTrackerModelAutoCompleteViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass null to setTextWatcher and so
            // detach the watcher.
            return this.value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            // setValue is only called with a non-null view model, so value is set whenever this
            // listener is installed.
            this.value.onGpsTrackerModelTextChange(s, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.screenContent.btnOkVisibility
        flag 1 (0x2L): viewModel.screenContent.gpsTrackerModelText
        flag 2 (0x4L): viewModel.screenContent.isLoading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
