/*
 * Gives typed, non-null access to the views of the td_q_ble_settings_fragments layout, whose root
 * is a ConstraintLayout. It follows the same inflate-then-bind path: inflate builds the tree, bind
 * looks up each child by ID, and the private constructor stores the results. Three included
 * sub-layouts are held as ViewActionbarBinding, ViewPasswordControlForScreenBinding and
 * ViewProgressBarBinding objects; the remaining fields are widgets, a Barrier and Guidelines. A
 * missing child aborts binding with a NullPointerException that names its ID.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Instances come only from bind, so each field is assigned once and is never null afterwards.
 */
public final class TdQBleSettingsFragmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper whose position follows the edge of the views it
   * references; it draws nothing, but bind still requires it.
   */
  @NonNull
  public final Barrier barrierButtonPassword;

  @NonNull
  public final TextView btnDeletePassword;

  @NonNull
  public final TextView btnEnterPassword;

  @NonNull
  public final TextView btnInstallPassword;

  @NonNull
  public final TextView btnRebootSensor;

  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Holds the binding of the included layout rather than its container view; that layout's widgets
   * are reached through this object's fields.
   */
  @NonNull
  public final ViewPasswordControlForScreenBinding containerPasswordControl;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  /**
   * Typed as plain View, so bind accepts any widget class under the divider ID without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvPasswordUnitTitle;

  @NonNull
  public final Guideline vertivalGuide10;

  @NonNull
  public final Guideline vertivalGuide80;

  @NonNull
  public final Guideline vertivalGuide90;

  private TdQBleSettingsFragmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtonPassword, @NonNull TextView btnDeletePassword,
      @NonNull TextView btnEnterPassword, @NonNull TextView btnInstallPassword,
      @NonNull TextView btnRebootSensor, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewPasswordControlForScreenBinding containerPasswordControl,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull View divider,
      @NonNull TextView tvPasswordUnitTitle, @NonNull Guideline vertivalGuide10,
      @NonNull Guideline vertivalGuide80, @NonNull Guideline vertivalGuide90) {
    this.rootView = rootView;
    this.barrierButtonPassword = barrierButtonPassword;
    this.btnDeletePassword = btnDeletePassword;
    this.btnEnterPassword = btnEnterPassword;
    this.btnInstallPassword = btnInstallPassword;
    this.btnRebootSensor = btnRebootSensor;
    this.containerActionbar = containerActionbar;
    this.containerPasswordControl = containerPasswordControl;
    this.containerProgressBar = containerProgressBar;
    this.divider = divider;
    this.tvPasswordUnitTitle = tvPasswordUnitTitle;
    this.vertivalGuide10 = vertivalGuide10;
    this.vertivalGuide80 = vertivalGuide80;
    this.vertivalGuide90 = vertivalGuide90;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdQBleSettingsFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static TdQBleSettingsFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back and goes to bind; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.td_q_ble_settings_fragments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdQBleSettingsFragmentsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in alphabetical ID order, so if both btn_reboot_sensor and divider are absent,
    // btn_reboot_sensor is reported because id still holds it at the break.
    missingId: {
      id = R.id.barrier_button_password;
      Barrier barrierButtonPassword = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtonPassword == null) {
        break missingId;
      }

      id = R.id.btn_delete_password;
      TextView btnDeletePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePassword == null) {
        break missingId;
      }

      id = R.id.btn_enter_password;
      TextView btnEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPassword == null) {
        break missingId;
      }

      id = R.id.btn_install_password;
      TextView btnInstallPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallPassword == null) {
        break missingId;
      }

      id = R.id.btn_reboot_sensor;
      TextView btnRebootSensor = ViewBindings.findChildViewById(rootView, id);
      if (btnRebootSensor == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      // Fetched as a plain View and then wrapped by the nested binding's bind, which binds only
      // the subtree under this container.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_password_control;
      View containerPasswordControl = ViewBindings.findChildViewById(rootView, id);
      if (containerPasswordControl == null) {
        break missingId;
      }
      ViewPasswordControlForScreenBinding binding_containerPasswordControl = ViewPasswordControlForScreenBinding.bind(containerPasswordControl);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_password_unit_title;
      TextView tvPasswordUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordUnitTitle == null) {
        break missingId;
      }

      id = R.id.vertival_guide_10;
      Guideline vertivalGuide10 = ViewBindings.findChildViewById(rootView, id);
      if (vertivalGuide10 == null) {
        break missingId;
      }

      id = R.id.vertival_guide_80;
      Guideline vertivalGuide80 = ViewBindings.findChildViewById(rootView, id);
      if (vertivalGuide80 == null) {
        break missingId;
      }

      id = R.id.vertival_guide_90;
      Guideline vertivalGuide90 = ViewBindings.findChildViewById(rootView, id);
      if (vertivalGuide90 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new TdQBleSettingsFragmentsBinding((ConstraintLayout) rootView, barrierButtonPassword,
          btnDeletePassword, btnEnterPassword, btnInstallPassword, btnRebootSensor,
          binding_containerActionbar, binding_containerPasswordControl, binding_containerProgressBar,
          divider, tvPasswordUnitTitle, vertivalGuide10, vertivalGuide80, vertivalGuide90);
    }
    // A missing divider, for example, is reported as "ru.peltera.config:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, with the full resource name of the first
    // absent ID in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
