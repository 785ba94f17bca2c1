/*
 * Gives typed access to the fragment_mode_settings layout: a save button, an action-bar include,
 * two guidelines, a back image, a RadioGroup with two RadioButtons, and a label. bind walks the
 * eight children in a fixed order, wraps the include in its own binding and builds the instance
 * only when every one is present. The first child it cannot find stops the search and is named in
 * the thrown NullPointerException. All fields are required, so none is null after bind returns.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class FragmentModeSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final Guideline glVertical5;

  @NonNull
  public final Guideline glVertical95;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The radio buttons are exposed as separate fields beside radioGroup, so callers can check or
   * read each one directly.
   */
  @NonNull
  public final RadioButton rbActiveMode;

  @NonNull
  public final RadioButton rbPassiveMode;

  @NonNull
  public final TextView tvModeRs485;

  private FragmentModeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull Guideline glVertical5, @NonNull Guideline glVertical95, @NonNull ImageView ivBack,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbActiveMode,
      @NonNull RadioButton rbPassiveMode, @NonNull TextView tvModeRs485) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.containerActionbar = containerActionbar;
    this.glVertical5 = glVertical5;
    this.glVertical95 = glVertical95;
    this.ivBack = ivBack;
    this.radioGroup = radioGroup;
    this.rbActiveMode = rbActiveMode;
    this.rbPassiveMode = rbPassiveMode;
    this.tvModeRs485 = tvModeRs485;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the optional attach below keeps the ConstraintLayout as the root given to
    // bind.
    View root = inflater.inflate(R.layout.fragment_mode_settings, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModeSettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // btn_save is checked first, so a layout missing both the save button and the label reports
      // btn_save.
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
      // The include is bound only after its null check, so ViewActionbarBinding.bind never sees
      // null.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.gl_vertical_5;
      Guideline glVertical5 = ViewBindings.findChildViewById(rootView, id);
      if (glVertical5 == null) {
        break missingId;
      }

      id = R.id.gl_vertical_95;
      Guideline glVertical95 = ViewBindings.findChildViewById(rootView, id);
      if (glVertical95 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Both radio buttons are looked up from rootView rather than from radioGroup, so they are
      // found anywhere below the root.
      id = R.id.rb_active_mode;
      RadioButton rbActiveMode = ViewBindings.findChildViewById(rootView, id);
      if (rbActiveMode == null) {
        break missingId;
      }

      id = R.id.rb_passive_mode;
      RadioButton rbPassiveMode = ViewBindings.findChildViewById(rootView, id);
      if (rbPassiveMode == null) {
        break missingId;
      }

      // Last required lookup; reaching the constructor means all eight IDs resolved.
      id = R.id.tv_mode_rs_485;
      TextView tvModeRs485 = ViewBindings.findChildViewById(rootView, id);
      if (tvModeRs485 == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if rootView is of another type.
      return new FragmentModeSettingsBinding((ConstraintLayout) rootView, btnSave,
          binding_containerActionbar, glVertical5, glVertical95, ivBack, radioGroup, rbActiveMode,
          rbPassiveMode, tvModeRs485);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
