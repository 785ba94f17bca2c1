/*
 * Shows the view model's screenContent.actionBarTitle in the TextView held in binding slot 1 of
 * activity_fls_info. Setting the view model, or a change in the observed title field, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits, walks viewModel,
 * screenContent and actionBarTitle, re-registers the title as observable 0 and passes its value to
 * setTextFromAnyRes. The constructor invalidates everything, so the first pass always runs.
 */
package ru.peltera.config.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.peltera.config.R;

public class ActivityFlsInfoBindingImpl extends ActivityFlsInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps the four views that have ids to slots 2 to 5; slots 0 and 1 are the root and the title
    // TextView read in the constructor, hence 6 slots in mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionBar, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.nav_host_main, 4);
    sViewsWithIds.put(R.id.view, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  // Dirty flags: 0x1 actionBarTitle, 0x2 viewModel, 0x4 full rebind.
  private long mDirtyFlags = -1L;

  public ActivityFlsInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityFlsInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observable slots; slot 0 is the title field used by
    // updateRegistration and onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.fragment.app.FragmentContainerView) bindings[4]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Only id 5, the same id passed to notifyPropertyChanged in setViewModel, is handled; any
    // other id returns false to show the variable was not set.
    if (5 == variableId) {
      setViewModel((ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.activity.FlsInfoActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.activity.FlsInfoActivityViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelScreenContentActionBarTitle((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelScreenContentActionBarTitle(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentActionBarTitle, int fieldId) {
    // Only fieldId 0 marks the title dirty and returns true; other ids return false and trigger
    // nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags in one locked step means a change that lands during this
      // pass sets fresh bits for the next pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer androidxDatabindingObservableFieldOfViewModelScreenContentActionBarTitleGet = null;
    ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.activity.FlsInfoActivityViewModel viewModel = mViewModel;
    ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.activity.screen_content.FlsInfoActivityScreenContent viewModelScreenContent = null;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelScreenContentActionBarTitle = null;

    // 0x7 covers all three bits, so any change re-reads the whole chain; for example setViewModel
    // alone leaves 0x2, and 0x2 & 0x7 is nonzero.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.screenContent
                    viewModelScreenContent = viewModel.getScreenContent();
                }


                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.actionBarTitle
                    viewModelScreenContentActionBarTitle = viewModelScreenContent.getActionBarTitle();
                }
        // Runs even when the chain gives null, which drops any listener on an earlier title field;
        // registering before get() lets a later set on the new field reach onFieldChange.
        updateRegistration(0, viewModelScreenContentActionBarTitle);


                if (viewModelScreenContentActionBarTitle != null) {
                    // read viewModel.screenContent.actionBarTitle.get()
                    androidxDatabindingObservableFieldOfViewModelScreenContentActionBarTitleGet = viewModelScreenContentActionBarTitle.get();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.mboundView1, androidxDatabindingObservableFieldOfViewModelScreenContentActionBarTitleGet);
    }
  }
}
