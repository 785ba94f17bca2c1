/*
 * Holds typed references to the image and two text views of an inflated sensor-type row under its
 * LinearLayout root, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which looks each view up by id and builds the binding only when all three are found. The
 * first absent view stops the lookups with an exception naming its resource.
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

/**
 * Binding for item_menu_select_escort_sensor_enable: a sensor type with its picture, name and abbreviation.
 */
public final class ItemMenuSelectEscortSensorEnableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvAbbreviation;

  @NonNull
  public final TextView tvTitle;

  private ItemMenuSelectEscortSensorEnableBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvAbbreviation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvAbbreviation = tvAbbreviation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSelectEscortSensorEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSelectEscortSensorEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root still gets layout parameters from
    // it. Adding happens separately below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_menu_select_escort_sensor_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSelectEscortSensorEnableBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, abbreviation, title. If the abbreviation and the title are both absent,
    // the message names only the abbreviation, because the block is left at the first null.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_abbreviation;
      TextView tvAbbreviation = ViewBindings.findChildViewById(rootView, id);
      if (tvAbbreviation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ItemMenuSelectEscortSensorEnableBinding((LinearLayout) rootView, ivImage, tvAbbreviation, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
