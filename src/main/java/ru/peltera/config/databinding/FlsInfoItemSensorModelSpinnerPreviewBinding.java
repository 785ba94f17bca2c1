/*
 * Gives typed access to the ivDown image and tvTitle text of the
 * fls_info_item_sensor_model_spinner_preview layout, whose root is a LinearLayout. Both inflate
 * overloads lead into bind, which finds each required child by id and builds the binding, or
 * throws a NullPointerException naming the first one not found.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class FlsInfoItemSensorModelSpinnerPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final TextView tvTitle;

  private FlsInfoItemSensorModelSpinnerPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDown, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlsInfoItemSensorModelSpinnerPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlsInfoItemSensorModelSpinnerPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root that bind expects; addView
    // attaches it afterwards when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fls_info_item_sensor_model_spinner_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlsInfoItemSensorModelSpinnerPreviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view.
    int id;
    missingId: {
      // iv_down is looked up before tv_title, so when both views are absent, the error names
      // iv_down.
      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new FlsInfoItemSensorModelSpinnerPreviewBinding((LinearLayout) rootView, ivDown,
          tvTitle);
    }
    // id holds whichever of the two lookups failed, because each assignment comes right before its
    // own check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
