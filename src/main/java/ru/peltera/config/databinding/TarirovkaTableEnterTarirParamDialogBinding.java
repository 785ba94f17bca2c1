/*
 * Gives typed access to the LinearLayout root of the tarirovka_table_enter_tarir_param_dialog
 * layout and nine views under it: two TextInputEditText fields, two RadioButton fields, a
 * RadioGroup and four TextView fields. inflate builds the layout and hands its root to bind, or
 * callers bind an existing root themselves. bind checks the nine ids in field order, stops at the
 * first one missing and throws a NullPointerException that names it. An instance exists only after
 * every lookup succeeds, so no field is ever null.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.peltera.config.R;

public final class TarirovkaTableEnterTarirParamDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etFuelTankLevel;

  @NonNull
  public final TextInputEditText etStep;

  @NonNull
  public final RadioButton rbSliv;

  @NonNull
  public final RadioButton rbZaliv;

  @NonNull
  public final RadioGroup rgTarirovkaType;

  @NonNull
  public final TextView tvErrorEnterPassword;

  @NonNull
  public final TextView tvErrorFuelTanlLevel;

  @NonNull
  public final TextView tvHintFuelTankLevel;

  @NonNull
  public final TextView tvHintStep;

  /**
   * Private; only bind calls it, and only with views it has already checked for null.
   */
  private TarirovkaTableEnterTarirParamDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etFuelTankLevel, @NonNull TextInputEditText etStep,
      @NonNull RadioButton rbSliv, @NonNull RadioButton rbZaliv,
      @NonNull RadioGroup rgTarirovkaType, @NonNull TextView tvErrorEnterPassword,
      @NonNull TextView tvErrorFuelTanlLevel, @NonNull TextView tvHintFuelTankLevel,
      @NonNull TextView tvHintStep) {
    this.rootView = rootView;
    this.etFuelTankLevel = etFuelTankLevel;
    this.etStep = etStep;
    this.rbSliv = rbSliv;
    this.rbZaliv = rbZaliv;
    this.rgTarirovkaType = rgTarirovkaType;
    this.tvErrorEnterPassword = tvErrorEnterPassword;
    this.tvErrorFuelTanlLevel = tvErrorFuelTanlLevel;
    this.tvHintFuelTankLevel = tvHintFuelTankLevel;
    this.tvHintStep = tvHintStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarirovkaTableEnterTarirParamDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout params from its layout_
    // attributes; use the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TarirovkaTableEnterTarirParamDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the dialog root itself; with true it would
    // return parent, and bind would search and cast the wrong view. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.tarirovka_table_enter_tarir_param_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarirovkaTableEnterTarirParamDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.et_fuel_tank_level;
      // The generic lookup is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException rather than breaking out.
      TextInputEditText etFuelTankLevel = ViewBindings.findChildViewById(rootView, id);
      if (etFuelTankLevel == null) {
        break missingId;
      }

      id = R.id.et_step;
      TextInputEditText etStep = ViewBindings.findChildViewById(rootView, id);
      if (etStep == null) {
        break missingId;
      }

      id = R.id.rb_sliv;
      RadioButton rbSliv = ViewBindings.findChildViewById(rootView, id);
      if (rbSliv == null) {
        break missingId;
      }

      id = R.id.rb_zaliv;
      RadioButton rbZaliv = ViewBindings.findChildViewById(rootView, id);
      if (rbZaliv == null) {
        break missingId;
      }

      id = R.id.rg_tarirovka_type;
      RadioGroup rgTarirovkaType = ViewBindings.findChildViewById(rootView, id);
      if (rgTarirovkaType == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several are missing, and only
      // the first is named. For example, if both rb_zaliv and tv_hint_step are absent, the message
      // names rb_zaliv.
      id = R.id.tv_error_enter_password;
      TextView tvErrorEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEnterPassword == null) {
        break missingId;
      }

      id = R.id.tv_error_fuel_tanl_level;
      TextView tvErrorFuelTanlLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorFuelTanlLevel == null) {
        break missingId;
      }

      id = R.id.tv_hint_fuel_tank_level;
      TextView tvHintFuelTankLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvHintFuelTankLevel == null) {
        break missingId;
      }

      id = R.id.tv_hint_step;
      TextView tvHintStep = ViewBindings.findChildViewById(rootView, id);
      if (tvHintStep == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new TarirovkaTableEnterTarirParamDialogBinding((LinearLayout) rootView,
          etFuelTankLevel, etStep, rbSliv, rbZaliv, rgTarirovkaType, tvErrorEnterPassword,
          tvErrorFuelTanlLevel, tvHintFuelTankLevel, tvHintStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
