/*
 * Binds the activity_file_manager layout to typed references for its root LinearLayout, a
 * MaterialToolbar, a shadow view and a FragmentContainerView. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order. It then either builds the immutable holder or
 * throws, naming the first id it could not find. Callers inflate once and then read the public
 * final fields and getRoot.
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

public final class ActivityFileManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar actionBar;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final FragmentContainerView navHostMain;

  private ActivityFileManagerBinding(@NonNull LinearLayout rootView,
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
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, because with attachment it would return the parent
    // instead of the layout root, and bind casts its argument to LinearLayout; attaching is done
    // by hand below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_file_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileManagerBinding bind(@NonNull View rootView) {
    // After a break, id holds the first view that was not found, checked in the order action_bar,
    // action_bar_shadow, nav_host_main.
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

      return new ActivityFileManagerBinding((LinearLayout) rootView, actionBar, actionBarShadow,
          navHostMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, for example "ru.peltera.config:id/nav_host_main".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
