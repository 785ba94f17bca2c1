/*
 * Holds typed references to the views of the gps_tracker_info_fragment layout and to the
 * GpsTrackerInfoViewModel they display, plus static factories that create it. Every inflate
 * overload ends in inflateInternal with that layout id. Both bind overloads wrap a view of the
 * same layout that has already been inflated. A subclass such as GpsTrackerInfoFragmentBindingImpl
 * supplies setViewModel and the logic that pushes model values into these views.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.install_card.gps_tracker_info.GpsTrackerInfoViewModel;

public abstract class GpsTrackerInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Last model passed to setViewModel. It may be null, in which case a rebind reads no content
   * from it.
   */
  @Bindable
  protected GpsTrackerInfoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The subclass shown
   * here passes 2.
   */
  protected GpsTrackerInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, NestedScrollView nestedScrollView, FrameLayout progressContainer,
      RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.nestedScrollView = nestedScrollView;
    this.progressContainer = progressContainer;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable GpsTrackerInfoViewModel viewModel);

  @Nullable
  public GpsTrackerInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the new views are added to
   * root, while root can still supply layout parameters.
   */
  @NonNull
  public static GpsTrackerInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GpsTrackerInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GpsTrackerInfoFragmentBinding>inflateInternal(inflater, R.layout.gps_tracker_info_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned root view
   * in a hierarchy itself.
   */
  @NonNull
  public static GpsTrackerInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GpsTrackerInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GpsTrackerInfoFragmentBinding>inflateInternal(inflater, R.layout.gps_tracker_info_fragment, null, false, component);
  }

  /**
   * view must be the root of an inflated gps_tracker_info_fragment layout. The result is cast to
   * this type.
   */
  public static GpsTrackerInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GpsTrackerInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (GpsTrackerInfoFragmentBinding)bind(component, view, R.layout.gps_tracker_info_fragment);
  }
}
