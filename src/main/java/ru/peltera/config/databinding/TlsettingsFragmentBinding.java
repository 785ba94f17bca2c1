/*
 * Connects the tlsettings_fragment layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by id in a fixed order and wraps five
 * included layouts in their own binding objects. It then passes everything to the private
 * constructor, so every field is set once and is never null. If any lookup fails, bind creates no
 * object and throws a NullPointerException that names the first missing id.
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
 * Holds references only: it never reads or changes the views. Whatever the screen shows is set by
 * whoever holds this binding.
 */
public final class TlsettingsFragmentBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts it to ConstraintLayout, so a root of any other
   * type fails with ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView btnSaveDataFormatChanges;

  @NonNull
  public final TextView btnSynchronizedTime;

  /**
   * Included layouts are exposed as their own binding objects. Each is built by calling that
   * type's bind on the included root view, so their inner views are reached through these fields.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewDataFormatChangerBinding containerDataFormat;

  /**
   * containerPasswordControl and containerPasswordControlConfirm are two separate included views
   * of the same binding type. Because they have different ids, their inner children are distinct
   * view instances.
   */
  @NonNull
  public final ViewPasswordControlForScreenBinding containerPasswordControl;

  @NonNull
  public final ViewPasswordControlForScreenBinding containerPasswordControlConfirm;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvPasswordUnitTitle;

  @NonNull
  public final View upperDivider;

  /**
   * The three guidelines are looked up and required like any other child. Removing one from the
   * layout makes bind throw, even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline vertivalGuide10;

  @NonNull
  public final Guideline vertivalGuide80;

  @NonNull
  public final Guideline vertivalGuide90;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private TlsettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtonPassword, @NonNull TextView btnDeletePassword,
      @NonNull TextView btnEnterPassword, @NonNull TextView btnInstallPassword,
      @NonNull TextView btnRebootSensor, @NonNull TextView btnSaveDataFormatChanges,
      @NonNull TextView btnSynchronizedTime, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewDataFormatChangerBinding containerDataFormat,
      @NonNull ViewPasswordControlForScreenBinding containerPasswordControl,
      @NonNull ViewPasswordControlForScreenBinding containerPasswordControlConfirm,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull View divider,
      @NonNull TextView tvPasswordUnitTitle, @NonNull View upperDivider,
      @NonNull Guideline vertivalGuide10, @NonNull Guideline vertivalGuide80,
      @NonNull Guideline vertivalGuide90) {
    this.rootView = rootView;
    this.barrierButtonPassword = barrierButtonPassword;
    this.btnDeletePassword = btnDeletePassword;
    this.btnEnterPassword = btnEnterPassword;
    this.btnInstallPassword = btnInstallPassword;
    this.btnRebootSensor = btnRebootSensor;
    this.btnSaveDataFormatChanges = btnSaveDataFormatChanges;
    this.btnSynchronizedTime = btnSynchronizedTime;
    this.containerActionbar = containerActionbar;
    this.containerDataFormat = containerDataFormat;
    this.containerPasswordControl = containerPasswordControl;
    this.containerPasswordControlConfirm = containerPasswordControlConfirm;
    this.containerProgressBar = containerProgressBar;
    this.divider = divider;
    this.tvPasswordUnitTitle = tvPasswordUnitTitle;
    this.upperDivider = upperDivider;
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
  public static TlsettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlsettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. With true, LayoutInflater would
    // return the parent instead of the layout root, and bind would then search and cast the wrong
    // view. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.tlsettings_fragment, parent, false);
    // Attaching is done by hand afterwards. parent must then be non-null, because attachToParent
    // true with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlsettingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each lookup stores its id in id first, so a break can report exactly the view that failed.
      // When several views are missing, the first one in this sequence is the one named.
      // findChildViewById searches the root's descendants.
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

      id = R.id.btn_save_data_format_changes;
      TextView btnSaveDataFormatChanges = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDataFormatChanges == null) {
        break missingId;
      }

      id = R.id.btn_synchronized_time;
      TextView btnSynchronizedTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSynchronizedTime == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The included binding is built as soon as its root is found. Its own bind checks the
      // included layout's children and can throw from there, before the remaining lookups here
      // run.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_data_format;
      View containerDataFormat = ViewBindings.findChildViewById(rootView, id);
      if (containerDataFormat == null) {
        break missingId;
      }
      ViewDataFormatChangerBinding binding_containerDataFormat = ViewDataFormatChangerBinding.bind(containerDataFormat);

      id = R.id.container_password_control;
      View containerPasswordControl = ViewBindings.findChildViewById(rootView, id);
      if (containerPasswordControl == null) {
        break missingId;
      }
      ViewPasswordControlForScreenBinding binding_containerPasswordControl = ViewPasswordControlForScreenBinding.bind(containerPasswordControl);

      id = R.id.container_password_control_confirm;
      View containerPasswordControlConfirm = ViewBindings.findChildViewById(rootView, id);
      if (containerPasswordControlConfirm == null) {
        break missingId;
      }
      ViewPasswordControlForScreenBinding binding_containerPasswordControlConfirm = ViewPasswordControlForScreenBinding.bind(containerPasswordControlConfirm);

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

      id = R.id.upper_divider;
      View upperDivider = ViewBindings.findChildViewById(rootView, id);
      if (upperDivider == null) {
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

      // Reached only when every lookup above succeeded.
      return new TlsettingsFragmentBinding((ConstraintLayout) rootView, barrierButtonPassword,
          btnDeletePassword, btnEnterPassword, btnInstallPassword, btnRebootSensor,
          btnSaveDataFormatChanges, btnSynchronizedTime, binding_containerActionbar,
          binding_containerDataFormat, binding_containerPasswordControl,
          binding_containerPasswordControlConfirm, binding_containerProgressBar, divider,
          tvPasswordUnitTitle, upperDivider, vertivalGuide10, vertivalGuide80, vertivalGuide90);
    }
    // id still holds the value assigned just before the break, which is the missing view. The name
    // has the form package:type/entry, e.g. "ru.peltera.config:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull result honest. A mismatch between the layout and this binding
    // surfaces here at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
