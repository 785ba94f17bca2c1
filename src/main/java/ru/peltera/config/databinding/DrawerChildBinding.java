/*
 * Gives typed access to the single TextView of the drawer_child layout, whose root is a
 * FrameLayout. inflate creates the root and passes it to bind, which builds the binding only if
 * drawer_tv_child is found beneath the root and otherwise throws a NullPointerException naming
 * that ID.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class DrawerChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView drawerTvChild;

  private DrawerChildBinding(@NonNull FrameLayout rootView, @NonNull TextView drawerTvChild) {
    this.rootView = rootView;
    this.drawerTvChild = drawerTvChild;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_child, parent, false);
    // The one-argument inflate passes a null parent and false, so this step is skipped there; when
    // the flag is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawer_tv_child;
      // findChildViewById searches the root's descendants, so the TextView must be nested under
      // the root rather than be the root itself.
      TextView drawerTvChild = ViewBindings.findChildViewById(rootView, id);
      if (drawerTvChild == null) {
        break missingId;
      }

      return new DrawerChildBinding((FrameLayout) rootView, drawerTvChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
