/*
 * Binds one tile of the I5 main menu, holding its icon and title views under a card root. inflate
 * creates the root without attaching it, adds it to the parent only on request and passes it to
 * bind. bind looks up each child by id in turn and either builds the binding or throws, naming the
 * first view that is absent.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Binding for item_i5_main, one tile of the I5 main menu: its icon and title.
 */
public final class ItemI5MainBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemI5MainBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemI5MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemI5MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the tile root, which bind needs instead
    // of the parent.
    View root = inflater.inflate(R.layout.item_i5_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemI5MainBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, break leaves the block with id set to the missing view, which the code
    // after the block reports.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a MaterialCardView; another root type fails with
      // ClassCastException.
      return new ItemI5MainBinding((MaterialCardView) rootView, ivIcon, tvTitle);
    }
    // The resource name such as a package-qualified id makes the exception message identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
