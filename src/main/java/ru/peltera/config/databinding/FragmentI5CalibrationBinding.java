/*
 * Holds typed references to the views of the fragment_i5_calibration layout, whose root is a
 * ConstraintLayout. Both inflate methods inflate the layout and then call bind, and callers can
 * also call bind on a view they inflated themselves. bind checks twelve ids in a fixed order and
 * throws a NullPointerException naming the first one not found. Only the action bar include is
 * wrapped in a nested binding.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * All references are final and set only by the private constructor, so each instance describes
 * exactly one inflated view tree.
 */
public final class FragmentI5CalibrationBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, the type bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Nested binding for the included action bar, built from the included view during bind.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final EditText etEnterStep;

  @NonNull
  public final Guideline gl5;

  @NonNull
  public final Guideline gl95;

  @NonNull
  public final Guideline glH85;

  @NonNull
  public final LinearLayout llAddNewItem;

  @NonNull
  public final RecyclerView rvCalibrationTable;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvSensorConnectState;

  @NonNull
  public final TextView tvStepTitle;

  /**
   * Typed as plain View, so no narrower cast is applied to the view bind found.
   */
  @NonNull
  public final View vRedDivider;

  /**
   * Reachable only through bind, after every lookup has returned a view.
   */
  private FragmentI5CalibrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull ViewActionbarBinding containerActionbar, @NonNull EditText etEnterStep,
      @NonNull Guideline gl5, @NonNull Guideline gl95, @NonNull Guideline glH85,
      @NonNull LinearLayout llAddNewItem, @NonNull RecyclerView rvCalibrationTable,
      @NonNull TextView tvLevelTitle, @NonNull TextView tvSensorConnectState,
      @NonNull TextView tvStepTitle, @NonNull View vRedDivider) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.containerActionbar = containerActionbar;
    this.etEnterStep = etEnterStep;
    this.gl5 = gl5;
    this.gl95 = gl95;
    this.glH85 = glH85;
    this.llAddNewItem = llAddNewItem;
    this.rvCalibrationTable = rvCalibrationTable;
    this.tvLevelTitle = tvLevelTitle;
    this.tvSensorConnectState = tvSensorConnectState;
    this.tvStepTitle = tvStepTitle;
    this.vRedDivider = vRedDivider;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower ConstraintLayout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root gets no parent layout params.
   */
  @NonNull
  public static FragmentI5CalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentI5CalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes inflate return the layout root instead of the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_i5_calibration, parent, false);
    // Attached manually, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentI5CalibrationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Since id is set before each test, a break leaves the failing id in it. If
    // rv_calibration_table is missing, for example, the seven lookups before it succeed and id
    // holds the rv_calibration_table id.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The action bar is looked up as a plain View and wrapped by its own binding's bind.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.et_enter_step;
      EditText etEnterStep = ViewBindings.findChildViewById(rootView, id);
      if (etEnterStep == null) {
        break missingId;
      }

      id = R.id.gl_5;
      Guideline gl5 = ViewBindings.findChildViewById(rootView, id);
      if (gl5 == null) {
        break missingId;
      }

      id = R.id.gl_95;
      Guideline gl95 = ViewBindings.findChildViewById(rootView, id);
      if (gl95 == null) {
        break missingId;
      }

      id = R.id.gl_h_85;
      Guideline glH85 = ViewBindings.findChildViewById(rootView, id);
      if (glH85 == null) {
        break missingId;
      }

      id = R.id.ll_add_new_item;
      LinearLayout llAddNewItem = ViewBindings.findChildViewById(rootView, id);
      if (llAddNewItem == null) {
        break missingId;
      }

      id = R.id.rv_calibration_table;
      RecyclerView rvCalibrationTable = ViewBindings.findChildViewById(rootView, id);
      if (rvCalibrationTable == null) {
        break missingId;
      }

      id = R.id.tv_level_title;
      TextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_sensor_connect_state;
      TextView tvSensorConnectState = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorConnectState == null) {
        break missingId;
      }

      id = R.id.tv_step_title;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      id = R.id.v_red_divider;
      View vRedDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRedDivider == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. It throws ClassCastException if the view passed to
      // bind is not a ConstraintLayout.
      return new FragmentI5CalibrationBinding((ConstraintLayout) rootView, btnSave,
          binding_containerActionbar, etEnterStep, gl5, gl95, glH85, llAddNewItem,
          rvCalibrationTable, tvLevelTitle, tvSensorConnectState, tvStepTitle, vRedDivider);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
