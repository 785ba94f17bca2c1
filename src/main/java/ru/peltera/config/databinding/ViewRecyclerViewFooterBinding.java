/*
 * Wraps a layout with no id-bearing children, so the binding holds only its root and bind checks
 * nothing but the root reference.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.peltera.config.R;

public final class ViewRecyclerViewFooterBinding implements ViewBinding {
  /**
   * Typed as plain View, so whatever widget class the layout root uses is accepted without a cast.
   */
  @NonNull
  private final View rootView;

  private ViewRecyclerViewFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecyclerViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecyclerViewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recycler_view_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecyclerViewFooterBinding bind(@NonNull View rootView) {
    // This null check stands in for the id lookups other bindings do and is the only way bind can
    // fail. Its message is the parameter name, not a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewRecyclerViewFooterBinding(rootView);
  }
}
