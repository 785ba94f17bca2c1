/*
 * Declares the binding for the GPS tracker model auto-complete screen: four view references taken
 * from the inflated layout and one bindable view model. Every inflate and bind factory ends in
 * ViewDataBinding with the same layout resource. The framework builds the binding object that
 * those calls return. Views are assigned once in the constructor and never reassigned. mViewModel
 * is the only mutable state and is read back through getViewModel.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.GpsTrackerModelAutoCompleteViewModel;

/**
 * Data-binding class for gps_tracker_model_auto_complete_fragment with one variable, viewModel.
 * The concrete subclass implements setViewModel and the binding logic.
 */
public abstract class GpsTrackerModelAutoCompleteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final EditText etGpsTrackerModel;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stays null until setViewModel is called, so getViewModel returns null before then.
   */
  @Bindable
  protected GpsTrackerModelAutoCompleteViewModel mViewModel;

  protected GpsTrackerModelAutoCompleteFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnOk, EditText etGpsTrackerModel,
      FrameLayout progressContainer, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.etGpsTrackerModel = etGpsTrackerModel;
    this.progressContainer = progressContainer;
    this.recyclerView = recyclerView;
  }

  /**
   * A null view model is accepted; on the next rebind the bound values fall back to false and
   * null.
   */
  public abstract void setViewModel(@Nullable GpsTrackerModelAutoCompleteViewModel viewModel);

  @Nullable
  public GpsTrackerModelAutoCompleteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GpsTrackerModelAutoCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so any DataBindingComponent registered with
    // DataBindingUtil applies to adapters in this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GpsTrackerModelAutoCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and returns the
    // binding tied to the resulting root.
    return ViewDataBinding.<GpsTrackerModelAutoCompleteFragmentBinding>inflateInternal(inflater, R.layout.gps_tracker_model_auto_complete_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GpsTrackerModelAutoCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GpsTrackerModelAutoCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false inflates the root detached, so no layout params from a
    // parent are applied.
    return ViewDataBinding.<GpsTrackerModelAutoCompleteFragmentBinding>inflateInternal(inflater, R.layout.gps_tracker_model_auto_complete_fragment, null, false, component);
  }

  public static GpsTrackerModelAutoCompleteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GpsTrackerModelAutoCompleteFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for an already inflated view by its layout id; the cast assumes
    // the view came from this layout.
    return (GpsTrackerModelAutoCompleteFragmentBinding)bind(component, view, R.layout.gps_tracker_model_auto_complete_fragment);
  }
}
