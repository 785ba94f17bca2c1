/*
 * Binds the activity_manual_tarirovka layout, a FrameLayout root holding one
 * FragmentContainerView, to typed fields, either by inflating it or by wrapping an already
 * inflated root.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class ActivityManualTarirovkaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHostMain;

  private ActivityManualTarirovkaBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView navHostMain) {
    this.rootView = rootView;
    this.navHostMain = navHostMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualTarirovkaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualTarirovkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the FrameLayout root that bind casts;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_manual_tarirovka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualTarirovkaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // nav_host_main is the only required child; if it is absent the block is left and its id is
      // reported.
      id = R.id.nav_host_main;
      FragmentContainerView navHostMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostMain == null) {
        break missingId;
      }

      return new ActivityManualTarirovkaBinding((FrameLayout) rootView, navHostMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends with the full resource name of the
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
