/*
 * Gives typed access to the views of the bs_ble_settings_fragment layout, whose root is a
 * FrameLayout. The inflate overloads build the tree and delegate to bind, which checks twelve
 * required ids in a fixed order. Along the way it wraps the action bar,
 * container_input_period_rs232 and progress bar containers in their own binding classes, then
 * passes everything to the private constructor. The first id that cannot be found stops bind and
 * is named in a NullPointerException, so an instance only exists once every lookup has succeeded.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class BsBleSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSaveChangesInSensor;

  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Binding of the container_input_period_rs232 view, built by ViewTitleCheckEdittextBinding.bind
   * from that container rather than holding the container itself.
   */
  @NonNull
  public final ViewTitleCheckEdittextBinding containerInputPeriodRs232;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final ImageView ivCheckRs232Mode;

  @NonNull
  public final Spinner spRs232ModeValue;

  @NonNull
  public final TextView tvRs232ModeTitle;

  @NonNull
  public final TextView tvSettingsRs232UnitTitle;

  /**
   * The four guidelines are typed as Guideline, so the views with these ids must be Guideline
   * instances; the generic lookup result is cast at its assignment in bind.
   */
  @NonNull
  public final Guideline verticalGuideEnd;

  @NonNull
  public final Guideline verticalGuideStart;

  @NonNull
  public final Guideline vertivalGuide50;

  @NonNull
  public final Guideline vertivalGuide70;

  private BsBleSettingsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnSaveChangesInSensor, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewTitleCheckEdittextBinding containerInputPeriodRs232,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull ImageView ivCheckRs232Mode,
      @NonNull Spinner spRs232ModeValue, @NonNull TextView tvRs232ModeTitle,
      @NonNull TextView tvSettingsRs232UnitTitle, @NonNull Guideline verticalGuideEnd,
      @NonNull Guideline verticalGuideStart, @NonNull Guideline vertivalGuide50,
      @NonNull Guideline vertivalGuide70) {
    this.rootView = rootView;
    this.btnSaveChangesInSensor = btnSaveChangesInSensor;
    this.containerActionbar = containerActionbar;
    this.containerInputPeriodRs232 = containerInputPeriodRs232;
    this.containerProgressBar = containerProgressBar;
    this.ivCheckRs232Mode = ivCheckRs232Mode;
    this.spRs232ModeValue = spRs232ModeValue;
    this.tvRs232ModeTitle = tvRs232ModeTitle;
    this.tvSettingsRs232UnitTitle = tvSettingsRs232UnitTitle;
    this.verticalGuideEnd = verticalGuideEnd;
    this.verticalGuideStart = verticalGuideStart;
    this.vertivalGuide50 = vertivalGuide50;
    this.vertivalGuide70 = vertivalGuide70;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsBleSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsBleSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards with addView, so bind always receives the
    // layout's own root even when the caller asked for attachment; attachToParent true requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.bs_ble_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsBleSettingsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      // The save button is bound as a TextView; a view with this id of another type fails at this
      // assignment with ClassCastException.
      id = R.id.btn_save_changes_in_sensor;
      TextView btnSaveChangesInSensor = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveChangesInSensor == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // Nested binding: the found container is passed to ViewActionbarBinding.bind, which resolves
      // that container's own children.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_input_period_rs232;
      View containerInputPeriodRs232 = ViewBindings.findChildViewById(rootView, id);
      if (containerInputPeriodRs232 == null) {
        break missingId;
      }
      // Same pattern as the action bar: the container is found first, then handed to
      // ViewTitleCheckEdittextBinding.bind, and only the resulting binding is stored.
      ViewTitleCheckEdittextBinding binding_containerInputPeriodRs232 = ViewTitleCheckEdittextBinding.bind(containerInputPeriodRs232);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.iv_check_rs232_mode;
      ImageView ivCheckRs232Mode = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckRs232Mode == null) {
        break missingId;
      }

      id = R.id.sp_rs232_mode_value;
      // The spinner is held as found; bind sets no adapter or selection on it, so these are left
      // to callers.
      Spinner spRs232ModeValue = ViewBindings.findChildViewById(rootView, id);
      if (spRs232ModeValue == null) {
        break missingId;
      }

      id = R.id.tv_rs232_mode_title;
      TextView tvRs232ModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRs232ModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_settings_rs232_unit_title;
      TextView tvSettingsRs232UnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsRs232UnitTitle == null) {
        break missingId;
      }

      // The guideline lookups come last, so if a guideline and an earlier view are both missing,
      // the message names the earlier view; e.g. with btn_save_changes_in_sensor and
      // vertical_guide_end both absent, id is still R.id.btn_save_changes_in_sensor when the block
      // is left.
      id = R.id.vertical_guide_end;
      Guideline verticalGuideEnd = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideEnd == null) {
        break missingId;
      }

      id = R.id.vertical_guide_start;
      Guideline verticalGuideStart = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideStart == null) {
        break missingId;
      }

      id = R.id.vertival_guide_50;
      Guideline vertivalGuide50 = ViewBindings.findChildViewById(rootView, id);
      if (vertivalGuide50 == null) {
        break missingId;
      }

      id = R.id.vertival_guide_70;
      Guideline vertivalGuide70 = ViewBindings.findChildViewById(rootView, id);
      if (vertivalGuide70 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast to FrameLayout matches the
      // root field's type and fails for any other kind of root.
      return new BsBleSettingsFragmentBinding((FrameLayout) rootView, btnSaveChangesInSensor,
          binding_containerActionbar, binding_containerInputPeriodRs232,
          binding_containerProgressBar, ivCheckRs232Mode, spRs232ModeValue, tvRs232ModeTitle,
          tvSettingsRs232UnitTitle, verticalGuideEnd, verticalGuideStart, vertivalGuide50,
          vertivalGuide70);
    }
    // id always holds one of the R.id constants assigned just before a lookup, so its name can be
    // resolved for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
