/*
 * Gives a fragment its LinearLayout root, the ComposeView that hosts its Compose content, and the
 * included action bar as a nested ViewActionbarBinding. Every inflate path goes through bind. bind
 * resolves the ComposeView first, then the include's root view, and binds that include before the
 * outer object is built.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Wraps main_du_ble_sensor_fragment: the action bar include above a ComposeView.
 */
public final class MainDuBleSensorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Nested binding for the action-bar include, built in bind from the view found under
   * container_actionbar.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  private MainDuBleSensorFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull ViewActionbarBinding containerActionbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.containerActionbar = containerActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDuBleSensorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDuBleSensorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_du_ble_sensor_fragment, parent, false);
    // Reached only after inflating detached. With attachToParent true, parent must be non-null or
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDuBleSensorFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, and its resource name goes into the
    // exception.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      // Fetched as a plain View only so it can be passed to ViewActionbarBinding.bind. The outer
      // binding keeps that nested binding, not this view.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      // The root cast requires a LinearLayout and otherwise throws ClassCastException.
      return new MainDuBleSensorFragmentBinding((LinearLayout) rootView, composeView,
          binding_containerActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
