/*
 * View binding for the fragment_ble_search_empty_info layout, a FrameLayout root holding one title
 * text. inflate inflates without attaching, optionally adds the view to the parent, then bind
 * looks up tv_title. bind returns an instance only when tv_title exists, and otherwise throws.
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

public final class FragmentBleSearchEmptyInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private FragmentBleSearchEmptyInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleSearchEmptyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view stays detached and the root's layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleSearchEmptyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_ble_search_empty_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleSearchEmptyInfoBinding bind(@NonNull View rootView) {
    int id;
    // A missing tv_title breaks out of the labeled block to the throw below.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new FragmentBleSearchEmptyInfoBinding((FrameLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
