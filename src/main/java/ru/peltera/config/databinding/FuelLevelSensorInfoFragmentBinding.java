/*
 * Exposes the views of fuel_level_sensor_info_fragment as fields and holds the bindable viewModel
 * that a subclass sets and binds. All static inflate and bind methods hand off to ViewDataBinding
 * or DataBindingUtil with this layout's id, and those choose the binding class for the layout. The
 * overloads without a component pass DataBindingUtil's default component.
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
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.FuelLevelSensorInfoViewModel;

/**
 * Data-binding class for fuel_level_sensor_info_fragment with one variable, viewModel. The concrete
 * subclass implements setViewModel and the binding logic.
 */
public abstract class FuelLevelSensorInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAddSensor;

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
   * Null until setViewModel runs. getViewModel returns it as is, and the subclass reads it when
   * binding and when handling clicks.
   */
  @Bindable
  protected FuelLevelSensorInfoViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the subclass can register;
   * FuelLevelSensorInfoFragmentBindingImpl passes 3. The views are the ones the subclass found by
   * index.
   */
  protected FuelLevelSensorInfoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnAddSensor, MaterialButton btnNext,
      NestedScrollView nestedScrollView, FrameLayout progressContainer, RecyclerView recyclerView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddSensor = btnAddSensor;
    this.btnNext = btnNext;
    this.nestedScrollView = nestedScrollView;
    this.progressContainer = progressContainer;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * FuelLevelSensorInfoFragmentBindingImpl stores the model, marks it dirty and asks for a rebind.
   * With null, every bound value falls back to false.
   */
  public abstract void setViewModel(@Nullable FuelLevelSensorInfoViewModel viewModel);

  @Nullable
  public FuelLevelSensorInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FuelLevelSensorInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FuelLevelSensorInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FuelLevelSensorInfoFragmentBinding>inflateInternal(inflater, R.layout.fuel_level_sensor_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FuelLevelSensorInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FuelLevelSensorInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FuelLevelSensorInfoFragmentBinding>inflateInternal(inflater, R.layout.fuel_level_sensor_info_fragment, null, false, component);
  }

  /**
   * Builds the binding for a view already inflated from this layout, using the default component.
   */
  public static FuelLevelSensorInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FuelLevelSensorInfoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding class to create for the view; the result
    // is cast to this type.
    return (FuelLevelSensorInfoFragmentBinding)bind(component, view, R.layout.fuel_level_sensor_info_fragment);
  }
}
