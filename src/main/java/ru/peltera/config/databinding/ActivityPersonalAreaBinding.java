/*
 * Binds the activity_personal_area layout to a LinearLayout root plus a MaterialToolbar, a shadow
 * view and a FragmentContainerView. Both inflate overloads end in bind, which checks each required
 * child by id in a fixed order and fails fast on the first missing one.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.peltera.config.R;

public final class ActivityPersonalAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar actionBar;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final FragmentContainerView navHostMain;

  private ActivityPersonalAreaBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar actionBar, @NonNull View actionBarShadow,
      @NonNull FragmentContainerView navHostMain) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionBarShadow = actionBarShadow;
    this.navHostMain = navHostMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the result is the layout root that bind expects; the manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personal_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalAreaBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, on a break, it identifies which of action_bar,
    // action_bar_shadow or nav_host_main was not found.
    int id;
    missingId: {
      id = R.id.action_bar;
      MaterialToolbar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_bar_shadow;
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShadow == null) {
        break missingId;
      }

      id = R.id.nav_host_main;
      FragmentContainerView navHostMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostMain == null) {
        break missingId;
      }

      // Casts the root, so a layout whose root is not a LinearLayout fails here.
      return new ActivityPersonalAreaBinding((LinearLayout) rootView, actionBar, actionBarShadow,
          navHostMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
