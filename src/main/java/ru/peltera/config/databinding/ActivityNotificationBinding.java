/*
 * Binds the activity_notification layout: a LinearLayout root with a MaterialToolbar, a shadow
 * view and a FragmentContainerView. inflate creates the view tree unattached, optionally adds it
 * to the parent, then calls bind. bind resolves each child by id and returns an immutable holder,
 * or throws naming the first id not found.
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

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar actionBar;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final FragmentContainerView navHostMain;

  private ActivityNotificationBinding(@NonNull LinearLayout rootView,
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
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the LinearLayout root, not parent, keeping the
    // cast in bind valid; addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; each null result breaks out with id still set to that
    // view, in the order action_bar, action_bar_shadow, nav_host_main.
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

      // Only reached after all three views are found.
      return new ActivityNotificationBinding((LinearLayout) rootView, actionBar, actionBarShadow,
          navHostMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name, for example "ru.peltera.config:id/action_bar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
