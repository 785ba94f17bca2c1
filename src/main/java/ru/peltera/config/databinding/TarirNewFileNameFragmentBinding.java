/*
 * Gives typed access to the tarir_new_file_name_fragment layout: a ConstraintLayout root with
 * three EditText fields, a RadioGroup, two AppCompatRadioButton views, a TextView held as btnNext,
 * two guidelines, an optional Flow and two included containers. inflate builds the hierarchy and
 * passes its root to bind. bind looks up each child by id in a fixed order, wraps the containers
 * in their own binding classes, and returns the holder or throws, naming the first required child
 * it cannot find. Only flowEt may be null afterwards.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class TarirNewFileNameFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so any TextView subclass placed under btn_next in the layout satisfies
   * bind.
   */
  @NonNull
  public final TextView btnNext;

  /**
   * Built from the child with id container_action_bar, which is spelled differently from the
   * container_actionbar id used by the other layouts bound here.
   */
  @NonNull
  public final ViewActionbarBinding containerActionBar;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final EditText etFileName;

  @NonNull
  public final EditText etTarirovkaFuelTankLevel;

  @NonNull
  public final EditText etTarirovkaStep;

  /**
   * The only nullable field: it is null whenever the inflated layout has no flow_et child, so
   * callers must check it before use.
   */
  @Nullable
  public final Flow flowEt;

  /**
   * Guidelines are required here too; a layout without guideline_end or guideline_start makes bind
   * throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatRadioButton rbSliv;

  @NonNull
  public final AppCompatRadioButton rbZaliv;

  @NonNull
  public final RadioGroup rgTarirovkaType;

  private TarirNewFileNameFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull ViewActionbarBinding containerActionBar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull EditText etFileName,
      @NonNull EditText etTarirovkaFuelTankLevel, @NonNull EditText etTarirovkaStep,
      @Nullable Flow flowEt, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatRadioButton rbSliv, @NonNull AppCompatRadioButton rbZaliv,
      @NonNull RadioGroup rgTarirovkaType) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.containerActionBar = containerActionBar;
    this.containerProgressBar = containerProgressBar;
    this.etFileName = etFileName;
    this.etTarirovkaFuelTankLevel = etTarirovkaFuelTankLevel;
    this.etTarirovkaStep = etTarirovkaStep;
    this.flowEt = flowEt;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.rbSliv = rbSliv;
    this.rbZaliv = rbZaliv;
    this.rgTarirovkaType = rgTarirovkaType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarirNewFileNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TarirNewFileNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root instead of parent, giving bind the
    // same root whether or not the view is attached afterwards.
    View root = inflater.inflate(R.layout.tarir_new_file_name_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarirNewFileNameFragmentBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id when leaving the block.
    int id;
    // id is set before each required lookup so that, on a break, it names the child that failed;
    // with btn_next present but container_action_bar absent, the exception reports
    // container_action_bar.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.container_action_bar;
      View containerActionBar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionBar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionBar = ViewActionbarBinding.bind(containerActionBar);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.et_file_name;
      EditText etFileName = ViewBindings.findChildViewById(rootView, id);
      if (etFileName == null) {
        break missingId;
      }

      id = R.id.et_tarirovka_fuel_tank_level;
      EditText etTarirovkaFuelTankLevel = ViewBindings.findChildViewById(rootView, id);
      if (etTarirovkaFuelTankLevel == null) {
        break missingId;
      }

      id = R.id.et_tarirovka_step;
      EditText etTarirovkaStep = ViewBindings.findChildViewById(rootView, id);
      if (etTarirovkaStep == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      Flow flowEt = ViewBindings.findChildViewById(rootView, R.id.flow_et);

      // The optional flow_et lookup above does not touch id, so id is reassigned here, and flow_et
      // can never be the child reported as missing.
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.rb_sliv;
      AppCompatRadioButton rbSliv = ViewBindings.findChildViewById(rootView, id);
      if (rbSliv == null) {
        break missingId;
      }

      id = R.id.rb_zaliv;
      AppCompatRadioButton rbZaliv = ViewBindings.findChildViewById(rootView, id);
      if (rbZaliv == null) {
        break missingId;
      }

      id = R.id.rg_tarirovka_type;
      RadioGroup rgTarirovkaType = ViewBindings.findChildViewById(rootView, id);
      if (rgTarirovkaType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new TarirNewFileNameFragmentBinding((ConstraintLayout) rootView, btnNext,
          binding_containerActionBar, binding_containerProgressBar, etFileName,
          etTarirovkaFuelTankLevel, etTarirovkaStep, flowEt, guidelineEnd, guidelineStart, rbSliv,
          rbZaliv, rgTarirovkaType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
