/*
 * Binds the dialog_mode_settings layout: a ConstraintLayout root with a Button, an EditText, an
 * ImageView and two TextViews. Both inflate overloads end in bind. bind looks up the five IDs in a
 * fixed order and creates the instance only when all of them are found; otherwise it throws with
 * the resource name of the first one it could not find. All fields are final, so the references
 * never change after bind returns.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class DialogModeSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSetup;

  /**
   * A plain EditText. This binding attaches no input type or validation to it, so whoever reads
   * its text must check it.
   */
  @NonNull
  public final EditText etEnterPeriod;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvEnterPeriod;

  @NonNull
  public final TextView tvHint;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, after every view
   * has been checked for null.
   */
  private DialogModeSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSetup,
      @NonNull EditText etEnterPeriod, @NonNull ImageView ivClose, @NonNull TextView tvEnterPeriod,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnSetup = btnSetup;
    this.etEnterPeriod = etEnterPeriod;
    this.ivClose = ivClose;
    this.tvEnterPeriod = tvEnterPeriod;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned detached. With true, it is added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_mode_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModeSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is btn_setup, et_enter_period, iv_close, tv_enter_period, tv_hint. For example, if
    // iv_close and tv_hint are both absent, the block exits at the third lookup and only iv_close
    // is reported.
    missingId: {
      id = R.id.btn_setup;
      Button btnSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnSetup == null) {
        break missingId;
      }

      id = R.id.et_enter_period;
      EditText etEnterPeriod = ViewBindings.findChildViewById(rootView, id);
      if (etEnterPeriod == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_enter_period;
      TextView tvEnterPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPeriod == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast means the root must itself be a ConstraintLayout; a different root type throws a
      // ClassCastException even after all five children were found.
      return new DialogModeSettingsBinding((ConstraintLayout) rootView, btnSetup, etEnterPeriod,
          ivClose, tvEnterPeriod, tvHint);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
