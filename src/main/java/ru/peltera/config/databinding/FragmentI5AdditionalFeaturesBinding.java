/*
 * Holds typed references to the views of the fragment_i5_additional_features layout, whose root is
 * a ScrollView. Callers either inflate the layout with one of the two inflate methods or pass an
 * already inflated view to bind, and both paths end in bind. bind is the only caller of the
 * private constructor. It looks each id up in a fixed order and stops at the first missing one
 * with a NullPointerException that names it. Three included views are wrapped in their own binding
 * objects instead of being kept as plain views.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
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
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree that bind was given.
 */
public final class FragmentI5AdditionalFeaturesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers see the root typed as ScrollView rather
   * than as plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView btnEnterPassword;

  @NonNull
  public final TextView btnInstallPassword;

  @NonNull
  public final TextView btnRebootSensor;

  @NonNull
  public final TextView btnRemovePassword;

  /**
   * Holds the nested binding for the included action bar, so callers reach its children through
   * that binding and not through a View field.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Same binding type as repeatPasswordControl, but bound to a different included view, so the two
   * sets of children stay separate.
   */
  @NonNull
  public final ViewPasswordControlForScreenBinding containerPasswordControl;

  @NonNull
  public final CardView cvEnterPassword;

  @NonNull
  public final CardView cvUpdate;

  @NonNull
  public final Guideline gl10;

  @NonNull
  public final Guideline gl102;

  @NonNull
  public final Guideline gl5Main;

  @NonNull
  public final Guideline gl90;

  @NonNull
  public final Guideline gl902;

  @NonNull
  public final Guideline gl95Main;

  @NonNull
  public final ViewPasswordControlForScreenBinding repeatPasswordControl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument found
   * its view.
   */
  private FragmentI5AdditionalFeaturesBinding(@NonNull ScrollView rootView, @NonNull Barrier barrier,
      @NonNull TextView btnEnterPassword, @NonNull TextView btnInstallPassword,
      @NonNull TextView btnRebootSensor, @NonNull TextView btnRemovePassword,
      @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewPasswordControlForScreenBinding containerPasswordControl,
      @NonNull CardView cvEnterPassword, @NonNull CardView cvUpdate, @NonNull Guideline gl10,
      @NonNull Guideline gl102, @NonNull Guideline gl5Main, @NonNull Guideline gl90,
      @NonNull Guideline gl902, @NonNull Guideline gl95Main,
      @NonNull ViewPasswordControlForScreenBinding repeatPasswordControl,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnEnterPassword = btnEnterPassword;
    this.btnInstallPassword = btnInstallPassword;
    this.btnRebootSensor = btnRebootSensor;
    this.btnRemovePassword = btnRemovePassword;
    this.containerActionbar = containerActionbar;
    this.containerPasswordControl = containerPasswordControl;
    this.cvEnterPassword = cvEnterPassword;
    this.cvUpdate = cvUpdate;
    this.gl10 = gl10;
    this.gl102 = gl102;
    this.gl5Main = gl5Main;
    this.gl90 = gl90;
    this.gl902 = gl902;
    this.gl95Main = gl95Main;
    this.repeatPasswordControl = repeatPasswordControl;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView; the value is the view passed to bind,
   * after the cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentI5AdditionalFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentI5AdditionalFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs for its ScrollView cast; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_i5_additional_features, parent, false);
    // The view is attached by hand here instead, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentI5AdditionalFeaturesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step sets id before it tests the lookup, so after a break id holds the id that failed.
    // For example, if btn_remove_password is absent, the four lookups before it succeed and id
    // keeps the btn_remove_password id.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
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

      id = R.id.btn_remove_password;
      TextView btnRemovePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnRemovePassword == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The include is found as a plain View and handed to the nested binding's bind; the field
      // stores that result, not the View.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_password_control;
      View containerPasswordControl = ViewBindings.findChildViewById(rootView, id);
      if (containerPasswordControl == null) {
        break missingId;
      }
      // Built before the remaining lookups run, so a later missing id still ends in the exception
      // and this binding is dropped.
      ViewPasswordControlForScreenBinding binding_containerPasswordControl = ViewPasswordControlForScreenBinding.bind(containerPasswordControl);

      id = R.id.cv_enter_password;
      CardView cvEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (cvEnterPassword == null) {
        break missingId;
      }

      id = R.id.cv_update;
      CardView cvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cvUpdate == null) {
        break missingId;
      }

      id = R.id.gl_10;
      Guideline gl10 = ViewBindings.findChildViewById(rootView, id);
      if (gl10 == null) {
        break missingId;
      }

      id = R.id.gl_10_2;
      Guideline gl102 = ViewBindings.findChildViewById(rootView, id);
      if (gl102 == null) {
        break missingId;
      }

      id = R.id.gl_5_main;
      Guideline gl5Main = ViewBindings.findChildViewById(rootView, id);
      if (gl5Main == null) {
        break missingId;
      }

      id = R.id.gl_90;
      Guideline gl90 = ViewBindings.findChildViewById(rootView, id);
      if (gl90 == null) {
        break missingId;
      }

      id = R.id.gl_90_2;
      Guideline gl902 = ViewBindings.findChildViewById(rootView, id);
      if (gl902 == null) {
        break missingId;
      }

      id = R.id.gl_95_main;
      Guideline gl95Main = ViewBindings.findChildViewById(rootView, id);
      if (gl95Main == null) {
        break missingId;
      }

      id = R.id.repeat_password_control;
      View repeatPasswordControl = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordControl == null) {
        break missingId;
      }
      // Second binding of the same type, built from its own included view and not shared with
      // binding_containerPasswordControl.
      ViewPasswordControlForScreenBinding binding_repeatPasswordControl = ViewPasswordControlForScreenBinding.bind(repeatPasswordControl);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast throws ClassCastException if the
      // view passed in is not a ScrollView.
      return new FragmentI5AdditionalFeaturesBinding((ScrollView) rootView, barrier,
          btnEnterPassword, btnInstallPassword, btnRebootSensor, btnRemovePassword,
          binding_containerActionbar, binding_containerPasswordControl, cvEnterPassword, cvUpdate,
          gl10, gl102, gl5Main, gl90, gl902, gl95Main, binding_repeatPasswordControl, tvTitle);
    }
    // Converts the numeric id into its resource name, so the error message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
