/*
 * Holds typed references to the image, title text and divider of the drawer_title layout, whose
 * root is a ConstraintLayout. inflate turns the layout into a root view and defers to bind. bind
 * checks the three children in the order image, title, divider and returns an instance only if all
 * exist, so each field stays non-null for the life of the object.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class DrawerTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView drawerIvImage;

  @NonNull
  public final TextView drawerTvTitle;

  @NonNull
  public final View viewDivider;

  private DrawerTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView drawerIvImage,
      @NonNull TextView drawerTvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.drawerIvImage = drawerIvImage;
    this.drawerTvTitle = drawerTvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attachToRoot stays false, so the returned view is
    // the drawer_title root that bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.drawer_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerTitleBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.drawer_iv_image;
      ImageView drawerIvImage = ViewBindings.findChildViewById(rootView, id);
      if (drawerIvImage == null) {
        break missingId;
      }

      id = R.id.drawer_tv_title;
      TextView drawerTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerTvTitle == null) {
        break missingId;
      }

      // viewDivider is taken as a plain View, so a view of any type with this ID satisfies the
      // lookup.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout.
      return new DrawerTitleBinding((ConstraintLayout) rootView, drawerIvImage, drawerTvTitle,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
