/*
 * Holds typed references to the nine views of the gps_tracker_install_location_fragment layout and
 * to the GpsTrackerInstallLocationViewModel shown in them, plus static factories. The inflate
 * overloads all reach inflateInternal with that layout id. The bind overloads wrap a view of the
 * same layout that has already been inflated. A subclass such as
 * GpsTrackerInstallLocationFragmentBindingImpl provides setViewModel and the code that pushes
 * model values into the views.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.GpsTrackerInstallLocationViewModel;

public abstract class GpsTrackerInstallLocationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView ivGpsTracker;

  @NonNull
  public final ImageView ivTrackCabine;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView tvDescription;

  /**
   * Last model passed to setViewModel. It may be null, in which case a rebind reads no content
   * from it.
   */
  @Bindable
  protected GpsTrackerInstallLocationViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The subclass shown
   * here passes 2. Each view argument is kept in its matching final field.
   */
  protected GpsTrackerInstallLocationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnNext, Guideline guidelineEnd, Guideline guidelineStart,
      FrameLayout imageContainer, ImageView ivGpsTracker, ImageView ivTrackCabine,
      ConstraintLayout mainContainer, FrameLayout progressContainer, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageContainer = imageContainer;
    this.ivGpsTracker = ivGpsTracker;
    this.ivTrackCabine = ivTrackCabine;
    this.mainContainer = mainContainer;
    this.progressContainer = progressContainer;
    this.tvDescription = tvDescription;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable GpsTrackerInstallLocationViewModel viewModel);

  @Nullable
  public GpsTrackerInstallLocationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the new views are added to
   * root, while root can still supply layout parameters.
   */
  @NonNull
  public static GpsTrackerInstallLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GpsTrackerInstallLocationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GpsTrackerInstallLocationFragmentBinding>inflateInternal(inflater, R.layout.gps_tracker_install_location_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned root view
   * in a hierarchy itself.
   */
  @NonNull
  public static GpsTrackerInstallLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GpsTrackerInstallLocationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GpsTrackerInstallLocationFragmentBinding>inflateInternal(inflater, R.layout.gps_tracker_install_location_fragment, null, false, component);
  }

  /**
   * view must be the root of an inflated gps_tracker_install_location_fragment layout. The result
   * is cast to this type.
   */
  public static GpsTrackerInstallLocationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GpsTrackerInstallLocationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (GpsTrackerInstallLocationFragmentBinding)bind(component, view, R.layout.gps_tracker_install_location_fragment);
  }
}
