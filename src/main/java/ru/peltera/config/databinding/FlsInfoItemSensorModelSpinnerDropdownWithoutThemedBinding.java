/*
 * Gives typed access to the tv_title text view of the
 * fls_info_item_sensor_model_spinner_dropdown_without_themed layout, with a FrameLayout root.
 * Inflation always goes through bind, which either returns a binding holding both views or throws
 * a NullPointerException carrying the resource name of the missing id.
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

public final class FlsInfoItemSensorModelSpinnerDropdownWithoutThemedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private FlsInfoItemSensorModelSpinnerDropdownWithoutThemedBinding(@NonNull FrameLayout rootView,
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
  public static FlsInfoItemSensorModelSpinnerDropdownWithoutThemedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlsInfoItemSensorModelSpinnerDropdownWithoutThemedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the returned root is the layout's own
    // FrameLayout; the addView below then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fls_info_item_sensor_model_spinner_dropdown_without_themed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlsInfoItemSensorModelSpinnerDropdownWithoutThemedBinding bind(
      @NonNull View rootView) {
    // On a missing view, id holds the id of that view.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after tv_title was found; the root must be a FrameLayout, otherwise the cast
      // throws ClassCastException.
      return new FlsInfoItemSensorModelSpinnerDropdownWithoutThemedBinding((FrameLayout) rootView,
          tvTitle);
    }
    // Only the break leads here, and id then still holds R.id.tv_title, the sole required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
