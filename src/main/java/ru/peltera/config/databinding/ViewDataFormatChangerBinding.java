/*
 * Binds a row that holds a title, an icon button and a Spinner inside a LinearLayout, and exposes
 * the root a second time as viewDataFormatLayout. inflate creates the layout and hands its root to
 * bind. bind looks up the three children by id and throws on the first one that is absent.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class ViewDataFormatChangerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinnerValue;

  @NonNull
  public final ImageButton tvIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the same object as rootView, so changes made through this field or through getRoot()
   * act on one view.
   */
  @NonNull
  public final LinearLayout viewDataFormatLayout;

  private ViewDataFormatChangerBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner spinnerValue, @NonNull ImageButton tvIcon, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewDataFormatLayout) {
    this.rootView = rootView;
    this.spinnerValue = spinnerValue;
    this.tvIcon = tvIcon;
    this.tvTitle = tvTitle;
    this.viewDataFormatLayout = viewDataFormatLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDataFormatChangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDataFormatChangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_data_format_changer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDataFormatChangerBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is spinner_value, tv_icon, tv_title. If spinner_value is found but tv_icon
    // is absent, id still holds tv_icon when the block breaks, so the message names tv_icon and
    // tv_title is never searched.
    missingId: {
      id = R.id.spinner_value;
      Spinner spinnerValue = ViewBindings.findChildViewById(rootView, id);
      if (spinnerValue == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      ImageButton tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No lookup is done here: the root is reused directly. The cast matches the one on rootView,
      // so both references point to the same LinearLayout.
      LinearLayout viewDataFormatLayout = (LinearLayout) rootView;

      return new ViewDataFormatChangerBinding((LinearLayout) rootView, spinnerValue, tvIcon,
          tvTitle, viewDataFormatLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
