/*
 * Holds typed references to the views of the du_ble_additional_fragment layout: a ConstraintLayout
 * with password buttons, a reboot button, a title, a divider, guidelines and three included
 * containers. inflate produces the root and passes it to bind, which looks up each child under the
 * root in a fixed order and throws on the first required one that is absent. The three containers
 * are not stored as views; each found View is handed to the matching nested binding's bind, and
 * that result is kept instead. The barrier and one guideline may be absent, so those two fields
 * are nullable while all the others are non-null.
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

public final class DuBleAdditionalFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no barrier_button_password; callers must check before use.
   */
  @Nullable
  public final Barrier barrierButtonPassword;

  @NonNull
  public final TextView btnDeletePassword;

  @NonNull
  public final TextView btnEnterPassword;

  @NonNull
  public final TextView btnInstallPassword;

  @NonNull
  public final TextView btnRebootSensor;

  /**
   * Holds the binding created from the container_actionbar view, not the view itself.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewPasswordControlForScreenBinding containerPasswordControl;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvPasswordUnitTitle;

  /**
   * May be null, like barrierButtonPassword; the other three guidelines are required.
   */
  @Nullable
  public final Guideline verticalGuide50;

  @NonNull
  public final Guideline vertivalGuide10;

  @NonNull
  public final Guideline vertivalGuide80;

  @NonNull
  public final Guideline vertivalGuide90;

  private DuBleAdditionalFragmentBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier barrierButtonPassword, @NonNull TextView btnDeletePassword,
      @NonNull TextView btnEnterPassword, @NonNull TextView btnInstallPassword,
      @NonNull TextView btnRebootSensor, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewPasswordControlForScreenBinding containerPasswordControl,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull View divider,
      @NonNull TextView tvPasswordUnitTitle, @Nullable Guideline verticalGuide50,
      @NonNull Guideline vertivalGuide10, @NonNull Guideline vertivalGuide80,
      @NonNull Guideline vertivalGuide90) {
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
    this.verticalGuide50 = verticalGuide50;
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
  public static DuBleAdditionalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuBleAdditionalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the returned view stays the layout root, since
    // attachToRoot is false; attachToParent true then adds the root to parent, which must be
    // non-null.
    View root = inflater.inflate(R.layout.du_ble_additional_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuBleAdditionalFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    // The barrier and the 50% guideline are optional and may be null.
    int id;
    missingId: {
      // Looked up with its ID directly instead of through id, so a missing barrier neither changes
      // id nor triggers the break.
      Barrier barrierButtonPassword = ViewBindings.findChildViewById(rootView, R.id.barrier_button_password);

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
      // The container is first found as a plain View, so a missing one is reported by the usual
      // break before its nested bind is called.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The nested binding is built here, before the remaining lookups run, so this call happens
      // even if a later required view turns out to be missing.
      ViewActionbarBinding tbindContainerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_password_control;
      View containerPasswordControl = ViewBindings.findChildViewById(rootView, id);
      if (containerPasswordControl == null) {
        break missingId;
      }
      ViewPasswordControlForScreenBinding tbindContainerPasswordControl = ViewPasswordControlForScreenBinding.bind(containerPasswordControl);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding tbindContainerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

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

      // Like the barrier, this is looked up with a literal ID and left null if absent; id still
      // holds R.id.tv_password_unit_title here and is overwritten by the next lookup.
      Guideline verticalGuide50 = ViewBindings.findChildViewById(rootView, R.id.vertical_guide_50);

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

      // Reached only after every required lookup succeeds; the nullable barrier and 50% guideline
      // pass through as found, and rootView must be a ConstraintLayout for the cast.
      return new DuBleAdditionalFragmentBinding((ConstraintLayout) rootView,
          barrierButtonPassword, btnDeletePassword, btnEnterPassword, btnInstallPassword,
          btnRebootSensor, tbindContainerActionbar, tbindContainerPasswordControl,
          tbindContainerProgressBar, divider, tvPasswordUnitTitle, verticalGuide50, vertivalGuide10,
          vertivalGuide80, vertivalGuide90);
    }
    // Worked case: if every view through divider exists but tv_password_unit_title is missing, id
    // holds R.id.tv_password_unit_title and the message ends with the resource name
    // getResourceName gives for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
