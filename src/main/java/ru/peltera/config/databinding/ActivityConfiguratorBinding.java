/*
 * Binds the activity_configurator layout, a DrawerLayout root holding the nav_host_main fragment
 * container. bind needs only that one child, and drawerContainer and the root refer to the same
 * view object.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class ActivityConfiguratorBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView, exposed publicly; it is not a separate child view.
   */
  @NonNull
  public final DrawerLayout drawerContainer;

  @NonNull
  public final FragmentContainerView navHostMain;

  private ActivityConfiguratorBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerContainer, @NonNull FragmentContainerView navHostMain) {
    this.rootView = rootView;
    this.drawerContainer = drawerContainer;
    this.navHostMain = navHostMain;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfiguratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfiguratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_configurator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfiguratorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is the drawer itself.
      DrawerLayout drawerContainer = (DrawerLayout) rootView;

      // The only required lookup. If the container is missing, id still holds this value, so the
      // exception names nav_host_main.
      id = R.id.nav_host_main;
      FragmentContainerView navHostMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostMain == null) {
        break missingId;
      }

      // rootView is passed both as root and as drawerContainer; the earlier cast has already
      // thrown if the root is not a DrawerLayout.
      return new ActivityConfiguratorBinding((DrawerLayout) rootView, drawerContainer, navHostMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
