/*
 * Holds typed references to the views of one inflated layout, so callers can reach them without
 * doing their own lookups. Callers get an instance from inflate, which builds
 * R.layout.ble_device_additional_features_fragment_new and hands its root to bind, or they call
 * bind directly on a root they already have. bind finds every field's view below the root and
 * wraps three included sub-layouts in their own binding classes. Only then does it call the
 * private constructor, so a finished instance never holds a null field. All fields are final and
 * point at the views of that one root for the instance's lifetime.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class BleDeviceAdditionalFeaturesFragmentNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to FrameLayout, so the layout's top
   * element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrierButtonPassword;

  @NonNull
  public final Barrier barrierPassword;

  @NonNull
  public final TextView btnDeletePassword;

  @NonNull
  public final TextView btnEnterPassword;

  @NonNull
  public final TextView btnFastTarirovkaMode;

  @NonNull
  public final TextView btnInstallPassword;

  @NonNull
  public final TextView btnRebootSensor;

  @NonNull
  public final TextView btnTarirovkaMode;

  @NonNull
  public final CardView cardViewFwUpdate;

  @NonNull
  public final CardView cardViewPasswordControl;

  /**
   * Nested binding for an included sub-layout. It is built by ViewActionbarBinding.bind on the
   * container view found under this root, and the sub-layout's inner views are reached through it
   * rather than through fields of this class.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewPasswordControlForScreenBinding containerPasswordControl;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final ImageView ivArrowsRight;

  @NonNull
  public final ImageView ivRebootSensor;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final TextView tvPasswordUnitTitle;

  @NonNull
  public final Guideline vertivalGuide10;

  @NonNull
  public final Guideline vertivalGuide80;

  @NonNull
  public final Guideline vertivalGuide90;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded. The
   * constructor just stores the references and does no checking of its own.
   */
  private BleDeviceAdditionalFeaturesFragmentNewBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierButtonPassword, @NonNull Barrier barrierPassword,
      @NonNull TextView btnDeletePassword, @NonNull TextView btnEnterPassword,
      @NonNull TextView btnFastTarirovkaMode, @NonNull TextView btnInstallPassword,
      @NonNull TextView btnRebootSensor, @NonNull TextView btnTarirovkaMode,
      @NonNull CardView cardViewFwUpdate, @NonNull CardView cardViewPasswordControl,
      @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewPasswordControlForScreenBinding containerPasswordControl,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull ImageView ivArrowsRight,
      @NonNull ImageView ivRebootSensor, @NonNull LinearLayout linearFirst,
      @NonNull TextView tvPasswordUnitTitle, @NonNull Guideline vertivalGuide10,
      @NonNull Guideline vertivalGuide80, @NonNull Guideline vertivalGuide90) {
    this.rootView = rootView;
    this.barrierButtonPassword = barrierButtonPassword;
    this.barrierPassword = barrierPassword;
    this.btnDeletePassword = btnDeletePassword;
    this.btnEnterPassword = btnEnterPassword;
    this.btnFastTarirovkaMode = btnFastTarirovkaMode;
    this.btnInstallPassword = btnInstallPassword;
    this.btnRebootSensor = btnRebootSensor;
    this.btnTarirovkaMode = btnTarirovkaMode;
    this.cardViewFwUpdate = cardViewFwUpdate;
    this.cardViewPasswordControl = cardViewPasswordControl;
    this.containerActionbar = containerActionbar;
    this.containerPasswordControl = containerPasswordControl;
    this.containerProgressBar = containerProgressBar;
    this.ivArrowsRight = ivArrowsRight;
    this.ivRebootSensor = ivRebootSensor;
    this.linearFirst = linearFirst;
    this.tvPasswordUnitTitle = tvPasswordUnitTitle;
    this.vertivalGuide10 = vertivalGuide10;
    this.vertivalGuide80 = vertivalGuide80;
    this.vertivalGuide90 = vertivalGuide90;
  }

  /**
   * Returns the view that bind received, typed as FrameLayout; every call yields that same object.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no LayoutParams from a container. Use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static BleDeviceAdditionalFeaturesFragmentNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleDeviceAdditionalFeaturesFragmentNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent is used only to build the root's
    // LayoutParams. Attaching, when asked for, is done separately just below.
    View root = inflater.inflate(R.layout.ble_device_additional_features_fragment_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind. If a required view is missing, the root has already been
    // added to parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected IDs. It throws NullPointerException
   * naming the first missing view, or ClassCastException if rootView is not a FrameLayout.
   */
  @NonNull
  public static BleDeviceAdditionalFeaturesFragmentNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on a miss, id holds the missing view's ID.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it, while full success
    // returns from inside the block. The code after the block therefore runs only on a miss.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first is reported.
      // For example, if both btn_enter_password and iv_reboot_sensor are missing, the message
      // names btn_enter_password.
      id = R.id.barrier_button_password;
      Barrier barrierButtonPassword = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtonPassword == null) {
        break missingId;
      }

      id = R.id.barrier_password;
      Barrier barrierPassword = ViewBindings.findChildViewById(rootView, id);
      if (barrierPassword == null) {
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

      id = R.id.btn_fast_tarirovka_mode;
      TextView btnFastTarirovkaMode = ViewBindings.findChildViewById(rootView, id);
      if (btnFastTarirovkaMode == null) {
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

      id = R.id.btn_tarirovka_mode;
      TextView btnTarirovkaMode = ViewBindings.findChildViewById(rootView, id);
      if (btnTarirovkaMode == null) {
        break missingId;
      }

      id = R.id.card_view_fw_update;
      CardView cardViewFwUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFwUpdate == null) {
        break missingId;
      }

      id = R.id.card_view_password_control;
      CardView cardViewPasswordControl = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPasswordControl == null) {
        break missingId;
      }

      // The include's root is found like any other view, as a plain View, and is only then handed
      // to the sub-layout's own bind.
      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // Nothing here catches what ViewActionbarBinding.bind throws; any exception from it
      // propagates to the caller unchanged.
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

      id = R.id.iv_arrows_right;
      ImageView ivArrowsRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowsRight == null) {
        break missingId;
      }

      id = R.id.iv_reboot_sensor;
      ImageView ivRebootSensor = ViewBindings.findChildViewById(rootView, id);
      if (ivRebootSensor == null) {
        break missingId;
      }

      id = R.id.linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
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

      // Reached only when every lookup above succeeded. The cast to FrameLayout is the one place
      // that checks the root's type.
      return new BleDeviceAdditionalFeaturesFragmentNewBinding((FrameLayout) rootView,
          barrierButtonPassword, barrierPassword, btnDeletePassword, btnEnterPassword,
          btnFastTarirovkaMode, btnInstallPassword, btnRebootSensor, btnTarirovkaMode,
          cardViewFwUpdate, cardViewPasswordControl, binding_containerActionbar,
          binding_containerPasswordControl, binding_containerProgressBar, ivArrowsRight,
          ivRebootSensor, linearFirst, tvPasswordUnitTitle, vertivalGuide10, vertivalGuide80,
          vertivalGuide90);
    }
    // id still holds the last ID assigned, which is the one whose lookup failed. getResourceName
    // turns it into a package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
