/*
 * Holds typed references to every view with an ID in the conversion_to_litres_fragment layout, and
 * getRoot returns the root ConstraintLayout. Callers either inflate the layout, which then passes
 * the new view tree to bind, or call bind on a tree they already have. bind is the one place where
 * each reference is looked up and checked. The two container views are not stored as plain views;
 * each is wrapped in its own binding object, so code reaches their children through
 * containerActionbar and containerProgressBar. All fields are final, so an instance never changes
 * once built.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class ConversionToLitresFragmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the view passed to it to ConstraintLayout, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final View backgroundInput;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final ImageButton btnEnterInput;

  /**
   * Holds a binding built over the view found under container_actionbar, not that view itself.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final FrameLayout containerDefaultView;

  /**
   * Like containerActionbar, this holds a binding wrapped around the view found under
   * container_progress_bar.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final AppCompatEditText etInput;

  /**
   * This is a ConstraintLayout Group, which draws nothing itself. It gathers other views so that
   * properties such as visibility can be set on all of them at once.
   */
  @NonNull
  public final Group groupInput;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final AppCompatRadioButton rbLevel;

  @NonNull
  public final AppCompatRadioButton rbLitres;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat switchConversionLitres;

  @NonNull
  public final TextView tvTitleDefaultView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ConversionToLitresFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarShadow, @NonNull View backgroundInput, @NonNull View bottomShadow,
      @NonNull ImageButton btnEnterInput, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull FrameLayout containerDefaultView, @NonNull ViewProgressBarBinding containerProgressBar,
      @NonNull AppCompatEditText etInput, @NonNull Group groupInput, @NonNull RadioGroup rbGroup,
      @NonNull AppCompatRadioButton rbLevel, @NonNull AppCompatRadioButton rbLitres,
      @NonNull RecyclerView recyclerView, @NonNull SwitchCompat switchConversionLitres,
      @NonNull TextView tvTitleDefaultView) {
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.backgroundInput = backgroundInput;
    this.bottomShadow = bottomShadow;
    this.btnEnterInput = btnEnterInput;
    this.containerActionbar = containerActionbar;
    this.containerDefaultView = containerDefaultView;
    this.containerProgressBar = containerProgressBar;
    this.etInput = etInput;
    this.groupInput = groupInput;
    this.rbGroup = rbGroup;
    this.rbLevel = rbLevel;
    this.rbLitres = rbLitres;
    this.recyclerView = recyclerView;
    this.switchConversionLitres = switchConversionLitres;
    this.tvTitleDefaultView = tvTitleDefaultView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversionToLitresFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversionToLitresFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that fit the
    // parent while leaving the adding to the next step. When attachToParent is true, parent must
    // be non-null, or addView throws.
    View root = inflater.inflate(R.layout.conversion_to_litres_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversionToLitresFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in a fixed order inside this labeled block. The first one that returns null
    // breaks out, so only that ID is reported even when several are missing.
    missingId: {
      id = R.id.action_bar_shadow;
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShadow == null) {
        break missingId;
      }

      id = R.id.background_input;
      View backgroundInput = ViewBindings.findChildViewById(rootView, id);
      if (backgroundInput == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.btn_enter_input;
      ImageButton btnEnterInput = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterInput == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      // The container is first found as a plain View and then wrapped, because the field holds a
      // binding rather than the view.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_default_view;
      FrameLayout containerDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (containerDefaultView == null) {
        break missingId;
      }

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.group_input;
      Group groupInput = ViewBindings.findChildViewById(rootView, id);
      if (groupInput == null) {
        break missingId;
      }

      id = R.id.rb_group;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rb_level;
      AppCompatRadioButton rbLevel = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel == null) {
        break missingId;
      }

      id = R.id.rb_litres;
      AppCompatRadioButton rbLitres = ViewBindings.findChildViewById(rootView, id);
      if (rbLitres == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_conversion_litres;
      SwitchCompat switchConversionLitres = ViewBindings.findChildViewById(rootView, id);
      if (switchConversionLitres == null) {
        break missingId;
      }

      id = R.id.tv_title_default_view;
      TextView tvTitleDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDefaultView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ConversionToLitresFragmentBinding((ConstraintLayout) rootView, actionBarShadow,
          backgroundInput, bottomShadow, btnEnterInput, binding_containerActionbar,
          containerDefaultView, binding_containerProgressBar, etInput, groupInput, rbGroup,
          rbLevel, rbLitres, recyclerView, switchConversionLitres, tvTitleDefaultView);
    }
    // id still holds the lookup that failed. For example, if rb_level is absent, the break comes
    // right after id was set to R.id.rb_level, so getResourceName returns that entry's full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
