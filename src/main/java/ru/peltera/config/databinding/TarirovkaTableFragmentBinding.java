/*
 * Gives typed access to the CoordinatorLayout root of the tarirovka_table_fragment layout and
 * eighteen views under it, two of which are stored as binding objects rather than plain views.
 * bind walks the ids in field order. For the two included layouts it calls
 * ViewProgressBarBinding.bind and ViewActionbarBinding.bind on the found view before moving on, so
 * a failure inside either nested bind surfaces before any later id is checked. Every path through
 * bind either returns a fully populated instance or throws, so callers never receive a partly
 * filled binding.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.peltera.config.R;

public final class TarirovkaTableFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the view getRoot returns. It is the same object bind was
   * given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnStep;

  /**
   * Holds the object returned by ViewProgressBarBinding.bind for the view with id
   * container_progress_bar, not that view itself.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final RelativeLayout containerSensorOnlineData;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the object returned by ViewActionbarBinding.bind for the view with id toolbar, not that
   * view itself.
   */
  @NonNull
  public final ViewActionbarBinding toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCalibrateState;

  @NonNull
  public final TextView tvFuelTitle;

  @NonNull
  public final TextView tvInitialTankValue;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvStableState;

  @NonNull
  public final TextView tvTarirType;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Private; bind is the only caller. For containerProgressBar and toolbar it passes the nested
   * bindings, not the raw views.
   */
  private TarirovkaTableFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnStep, @NonNull ViewProgressBarBinding containerProgressBar,
      @NonNull RelativeLayout containerSensorOnlineData, @NonNull View divider,
      @NonNull FloatingActionButton fabAdd, @NonNull ImageView ivTemperature,
      @NonNull RecyclerView recyclerView, @NonNull ViewActionbarBinding toolbar,
      @NonNull TextView tvAddress, @NonNull TextView tvCalibrateState,
      @NonNull TextView tvFuelTitle, @NonNull TextView tvInitialTankValue,
      @NonNull TextView tvLevel, @NonNull TextView tvLevelTitle, @NonNull TextView tvSerialNumber,
      @NonNull TextView tvStableState, @NonNull TextView tvTarirType,
      @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.btnStep = btnStep;
    this.containerProgressBar = containerProgressBar;
    this.containerSensorOnlineData = containerSensorOnlineData;
    this.divider = divider;
    this.fabAdd = fabAdd;
    this.ivTemperature = ivTemperature;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvCalibrateState = tvCalibrateState;
    this.tvFuelTitle = tvFuelTitle;
    this.tvInitialTankValue = tvInitialTankValue;
    this.tvLevel = tvLevel;
    this.tvLevelTitle = tvLevelTitle;
    this.tvSerialNumber = tvSerialNumber;
    this.tvStableState = tvStableState;
    this.tvTarirType = tvTarirType;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarirovkaTableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes yield no layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TarirovkaTableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the CoordinatorLayout root that bind casts;
    // passing true would return parent instead. A null parent requires attachToParent to be false,
    // or addView throws.
    View root = inflater.inflate(R.layout.tarirovka_table_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarirovkaTableFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_step;
      MaterialButton btnStep = ViewBindings.findChildViewById(rootView, id);
      if (btnStep == null) {
        break missingId;
      }

      id = R.id.container_progress_bar;
      // Looked up as a plain View and handed to ViewProgressBarBinding.bind; only the object that
      // call returns is kept.
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // Runs before any later id is checked. If this call throws, missing views further down, such
      // as tv_temperature, are never reported.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.container_sensor_online_data;
      RelativeLayout containerSensorOnlineData = ViewBindings.findChildViewById(rootView, id);
      if (containerSensorOnlineData == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.iv_temperature;
      ImageView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Only looked up here; this class sets no adapter or layout manager on it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as the progress bar container: only the binding object is stored in the
      // toolbar field.
      ViewActionbarBinding binding_toolbar = ViewActionbarBinding.bind(toolbar);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_calibrate_state;
      TextView tvCalibrateState = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrateState == null) {
        break missingId;
      }

      id = R.id.tv_fuel_title;
      TextView tvFuelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelTitle == null) {
        break missingId;
      }

      id = R.id.tv_initial_tank_value;
      TextView tvInitialTankValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialTankValue == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_title;
      TextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_stable_state;
      TextView tvStableState = ViewBindings.findChildViewById(rootView, id);
      if (tvStableState == null) {
        break missingId;
      }

      id = R.id.tv_tarir_type;
      TextView tvTarirType = ViewBindings.findChildViewById(rootView, id);
      if (tvTarirType == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException. Arguments
      // follow the constructor's parameter order, with the two nested bindings in place of their
      // views.
      return new TarirovkaTableFragmentBinding((CoordinatorLayout) rootView, btnStep,
          binding_containerProgressBar, containerSensorOnlineData, divider, fabAdd, ivTemperature,
          recyclerView, binding_toolbar, tvAddress, tvCalibrateState, tvFuelTitle,
          tvInitialTankValue, tvLevel, tvLevelTitle, tvSerialNumber, tvStableState, tvTarirType,
          tvTemperature);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
