/*
 * Binds the activity_install_card layout, rooted in a CoordinatorLayout, to typed fields for a
 * shadow view, the navigation host container, a StoriesProgress bar and a Toolbar. Both inflate
 * overloads inflate without attaching and hand the root to bind. bind finds the four children by
 * id in order and either builds the holder or throws with the name of the first missing id.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;
import ru.peltera.config.custom_view.StoriesProgress;

public final class ActivityInstallCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final FragmentContainerView navHostMain;

  @NonNull
  public final StoriesProgress storiesProgress;

  @NonNull
  public final Toolbar toolbar;

  private ActivityInstallCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View actionBarShadow, @NonNull FragmentContainerView navHostMain,
      @NonNull StoriesProgress storiesProgress, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.navHostMain = navHostMain;
    this.storiesProgress = storiesProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind then casts to
    // CoordinatorLayout; with attachToParent true, parent is required or addView fails on null.
    View root = inflater.inflate(R.layout.activity_install_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception after the block names the exact view that was
    // missing; the order is action_bar_shadow, nav_host_main, stories_progress, toolbar.
    int id;
    missingId: {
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

      id = R.id.stories_progress;
      StoriesProgress storiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast fails if the layout root is not a
      // CoordinatorLayout.
      return new ActivityInstallCardBinding((CoordinatorLayout) rootView, actionBarShadow,
          navHostMain, storiesProgress, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "ru.peltera.config:id/toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
