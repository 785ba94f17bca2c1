/*
 * Binds the views of the bs_ble_additional_features_fragment layout to typed final fields so
 * callers reach them without doing their own lookups. The inflate overloads inflate the layout and
 * hand its root to bind. bind looks up each required id in a fixed order, wraps the three
 * container views in their own binding types, and only then builds the object. If any lookup
 * returns null, bind throws a NullPointerException naming that id, so a returned instance has
 * every view field set. The binding holds no other state, and getRoot returns the FrameLayout at
 * the top of the tree.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class BsBleAdditionalFeaturesFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to FrameLayout, so a layout whose root is another
   * type fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final TextView btnTestMode;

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

  @NonNull
  public final Guideline vertivalGuide10;

  @NonNull
  public final Guideline vertivalGuide80;

  @NonNull
  public final Guideline vertivalGuide90;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a non-null view. The fields are assigned once here and never change.
   */
  private BsBleAdditionalFeaturesFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierButtonPassword, @NonNull TextView btnDeletePassword,
      @NonNull TextView btnEnterPassword, @NonNull TextView btnInstallPassword,
      @NonNull TextView btnRebootSensor, @NonNull TextView btnTestMode,
      @NonNull ViewActionbarBinding containerActionbar,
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
    this.btnTestMode = btnTestMode;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsBleAdditionalFeaturesFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsBleAdditionalFeaturesFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is refused here and done by addView below. That way the view handed to bind is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.bs_ble_additional_features_fragment, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsBleAdditionalFeaturesFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block used as an early exit: each failed null check breaks out to the single error
    // path after the block instead of returning.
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

      // Example: if btn_test_mode is absent, the first five lookups succeed, id is left at
      // R.id.btn_test_mode, and the exception names that entry rather than an earlier one.
      id = R.id.btn_test_mode;
      TextView btnTestMode = ViewBindings.findChildViewById(rootView, id);
      if (btnTestMode == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The container is wrapped only after its own null check, so ViewActionbarBinding.bind never
      // receives null. An exception thrown inside that call propagates as is, not through the
      // message below.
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

      return new BsBleAdditionalFeaturesFragmentBinding((FrameLayout) rootView,
          barrierButtonPassword, btnDeletePassword, btnEnterPassword, btnInstallPassword,
          btnRebootSensor, btnTestMode, binding_containerActionbar, binding_containerPasswordControl,
          binding_containerProgressBar, divider, tvPasswordUnitTitle, vertivalGuide10, vertivalGuide80,
          vertivalGuide90);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    // Only the first missing id is reported, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
