/*
 * Binds the card_i5_sensors_expandable layout, a CardView holding a RecyclerView and a TextView,
 * to typed fields. inflate builds the tree and hands its root to bind, which finds rv_expandable
 * and then tv_sensors below the card and throws a NullPointerException naming the first one it
 * cannot find.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class CardI5SensorsExpandableBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView rvExpandable;

  @NonNull
  public final TextView tvSensors;

  private CardI5SensorsExpandableBinding(@NonNull CardView rootView,
      @NonNull RecyclerView rvExpandable, @NonNull TextView tvSensors) {
    this.rootView = rootView;
    this.rvExpandable = rvExpandable;
    this.tvSensors = tvSensors;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardI5SensorsExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardI5SensorsExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView afterwards keeps the returned root the card itself,
    // since inflating attached would return the parent instead; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.card_i5_sensors_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardI5SensorsExpandableBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      // rv_expandable is checked first, so if both ids are absent the message names rv_expandable.
      id = R.id.rv_expandable;
      RecyclerView rvExpandable = ViewBindings.findChildViewById(rootView, id);
      if (rvExpandable == null) {
        break missingId;
      }

      id = R.id.tv_sensors;
      TextView tvSensors = ViewBindings.findChildViewById(rootView, id);
      if (tvSensors == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CardView, the type getRoot returns.
      return new CardI5SensorsExpandableBinding((CardView) rootView, rvExpandable, tvSensors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
