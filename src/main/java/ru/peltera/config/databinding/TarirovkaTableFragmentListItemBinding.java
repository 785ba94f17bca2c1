/*
 * Gives typed access to the LinearLayout root and two TextView children of the
 * tarirovka_table_fragment_list_item layout. inflate builds the layout and hands its root to bind,
 * which looks up tv_fuel and then tv_level and throws a NullPointerException naming the first one
 * absent.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class TarirovkaTableFragmentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFuel;

  @NonNull
  public final TextView tvLevel;

  private TarirovkaTableFragmentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFuel, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.tvFuel = tvFuel;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarirovkaTableFragmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TarirovkaTableFragmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params from that parent
    // without adding the root to it. Passing true adds it right away, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tarirovka_table_fragment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarirovkaTableFragmentListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.tv_fuel;
      TextView tvFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuel == null) {
        break missingId;
      }

      // tv_level is also an id in the fragment layout. The lookup here searches only under this
      // item's root, so the two do not clash.
      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      return new TarirovkaTableFragmentListItemBinding((LinearLayout) rootView, tvFuel, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
