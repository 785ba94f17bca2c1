/*
 * Gives typed access to the views of the td_online_ble_device_additional_features_fragment layout.
 * The inflate overloads create the view tree and delegate to bind. bind looks up each required id
 * under the root and passes the results to the private constructor. Three included layouts (action
 * bar, password control and progress bar) are wrapped in their own binding classes, and the two
 * Barrier and three Guideline helpers are looked up like any other view. The first id that cannot
 * be found aborts bind with a NullPointerException carrying that resource's name, so no instance
 * is ever built with a view missing.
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

/**
 * All fields are final and are assigned once in the private constructor, and bind is the only
 * caller of that constructor.
 */
public final class TdOnlineBleDeviceAdditionalFeaturesFragmentBinding implements ViewBinding {
  /**
   * The top view of the layout, returned unchanged by getRoot; bind requires it to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions itself from the views it references and
   * draws nothing; both barriers are still required ids in bind.
   */
  @NonNull
  public final Barrier barrierButtonPassword;

  @NonNull
  public final Barrier barrierPassword;

  @NonNull
  public final TextView btnBlackBox;

  @NonNull
  public final TextView btnDeletePassword;

  @NonNull
  public final TextView btnEnterPassword;

  @NonNull
  public final TextView btnInstallPassword;

  @NonNull
  public final TextView btnLogger;

  @NonNull
  public final TextView btnRebootSensor;

  @NonNull
  public final TextView btnTarirovkaMode;

  @NonNull
  public final CardView cardViewFwUpdate;

  @NonNull
  public final CardView cardViewPasswordControl;

  /**
   * Binding object for the included action bar, built by bind from the include's View.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Binding object for the included password control layout; in bind's lookup order it sits
   * between the action bar and the progress bar.
   */
  @NonNull
  public final ViewPasswordControlForScreenBinding containerPasswordControl;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final ImageView ivArrowsRight;

  @NonNull
  public final ImageView ivRecountLitres;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final TextView tvPasswordUnitTitle;

  /**
   * Layout-only Guideline helpers, each required by bind like any visible view.
   */
  @NonNull
  public final Guideline vertivalGuide10;

  @NonNull
  public final Guideline vertivalGuide80;

  @NonNull
  public final Guideline vertivalGuide90;

  /**
   * Callers cannot construct this directly; bind calls it only after every lookup succeeded, and
   * the parameter order must stay in step with that call.
   */
  private TdOnlineBleDeviceAdditionalFeaturesFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierButtonPassword, @NonNull Barrier barrierPassword,
      @NonNull TextView btnBlackBox, @NonNull TextView btnDeletePassword,
      @NonNull TextView btnEnterPassword, @NonNull TextView btnInstallPassword,
      @NonNull TextView btnLogger, @NonNull TextView btnRebootSensor,
      @NonNull TextView btnTarirovkaMode, @NonNull CardView cardViewFwUpdate,
      @NonNull CardView cardViewPasswordControl, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewPasswordControlForScreenBinding containerPasswordControl,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull ImageView ivArrowsRight,
      @NonNull ImageView ivRecountLitres, @NonNull LinearLayout linearFirst,
      @NonNull TextView tvPasswordUnitTitle, @NonNull Guideline vertivalGuide10,
      @NonNull Guideline vertivalGuide80, @NonNull Guideline vertivalGuide90) {
    this.rootView = rootView;
    this.barrierButtonPassword = barrierButtonPassword;
    this.barrierPassword = barrierPassword;
    this.btnBlackBox = btnBlackBox;
    this.btnDeletePassword = btnDeletePassword;
    this.btnEnterPassword = btnEnterPassword;
    this.btnInstallPassword = btnInstallPassword;
    this.btnLogger = btnLogger;
    this.btnRebootSensor = btnRebootSensor;
    this.btnTarirovkaMode = btnTarirovkaMode;
    this.cardViewFwUpdate = cardViewFwUpdate;
    this.cardViewPasswordControl = cardViewPasswordControl;
    this.containerActionbar = containerActionbar;
    this.containerPasswordControl = containerPasswordControl;
    this.containerProgressBar = containerProgressBar;
    this.ivArrowsRight = ivArrowsRight;
    this.ivRecountLitres = ivRecountLitres;
    this.linearFirst = linearFirst;
    this.tvPasswordUnitTitle = tvPasswordUnitTitle;
    this.vertivalGuide10 = vertivalGuide10;
    this.vertivalGuide80 = vertivalGuide80;
    this.vertivalGuide90 = vertivalGuide90;
  }

  /**
   * Returns the FrameLayout that bind received, to satisfy ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static TdOnlineBleDeviceAdditionalFeaturesFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdOnlineBleDeviceAdditionalFeaturesFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only informs the layout params, and attaching
    // is done manually below, so the method returns the fragment's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.td_online_ble_device_additional_features_fragment, parent, false);
    // A null parent combined with attachToParent set to true fails at addView, so callers must
    // supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the freshly inflated tree, so a layout lacking any required id fails here.
    return bind(root);
  }

  /**
   * Can also bind a tree that was inflated elsewhere; it must contain every id below, and its root
   * must be a FrameLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static TdOnlineBleDeviceAdditionalFeaturesFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks to the end of this block, skipping the return and reaching the throw;
    // lookups stop at the first gap. For example, with both btn_logger and iv_recount_litres
    // absent, only btn_logger is named.
    missingId: {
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

      id = R.id.btn_black_box;
      TextView btnBlackBox = ViewBindings.findChildViewById(rootView, id);
      if (btnBlackBox == null) {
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

      id = R.id.btn_logger;
      TextView btnLogger = ViewBindings.findChildViewById(rootView, id);
      if (btnLogger == null) {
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

      id = R.id.container_actionbar;
      // The include is found as a plain View first, so its absence is caught here before
      // ViewActionbarBinding.bind ever sees it.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_password_control;
      // The password control include follows the same pattern: check its id here, then let its own
      // binding class resolve the inner views.
      View containerPasswordControl = ViewBindings.findChildViewById(rootView, id);
      if (containerPasswordControl == null) {
        break missingId;
      }
      ViewPasswordControlForScreenBinding binding_containerPasswordControl = ViewPasswordControlForScreenBinding.bind(containerPasswordControl);

      id = R.id.container_progress_bar;
      // The progress bar include also gets its id checked before being passed to its binding
      // class.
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

      id = R.id.iv_recount_litres;
      ImageView ivRecountLitres = ViewBindings.findChildViewById(rootView, id);
      if (ivRecountLitres == null) {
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

      // Reached only once all lookups have returned a view.
      return new TdOnlineBleDeviceAdditionalFeaturesFragmentBinding((FrameLayout) rootView,
          barrierButtonPassword, barrierPassword, btnBlackBox, btnDeletePassword, btnEnterPassword,
          btnInstallPassword, btnLogger, btnRebootSensor, btnTarirovkaMode, cardViewFwUpdate,
          cardViewPasswordControl, binding_containerActionbar, binding_containerPasswordControl,
          binding_containerProgressBar, ivArrowsRight, ivRecountLitres, linearFirst,
          tvPasswordUnitTitle, vertivalGuide10, vertivalGuide80, vertivalGuide90);
    }
    // Converts the numeric id into a resource name of the form package:id/entry, so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
