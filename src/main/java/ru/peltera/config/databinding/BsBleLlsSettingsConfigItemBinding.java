/*
 * Binds the four views of the bs_ble_lls_settings_config_item layout (a bottom divider, a
 * SwitchCompat and two TextViews) under its FrameLayout root. bind looks them up in order and
 * throws a NullPointerException naming the first absent id, while inflate only inflates the layout
 * and delegates to bind.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class BsBleLlsSettingsConfigItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final SwitchCompat switchEnabled;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming all four views exist, so none of the fields is ever
   * null.
   */
  private BsBleLlsSettingsConfigItemBinding(@NonNull FrameLayout rootView,
      @NonNull View dividerBottom, @NonNull SwitchCompat switchEnabled,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.switchEnabled = switchEnabled;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsBleLlsSettingsConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsBleLlsSettingsConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bs_ble_lls_settings_config_item, parent, false);
    // parent must be non-null when attachToParent is true. Attaching is done here rather than by
    // the inflater, so the root passed to bind is the item itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsBleLlsSettingsConfigItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if switch_enabled is absent, divider_bottom passes, id stays at
    // R.id.switch_enabled, and the break skips the remaining lookups and the constructor.
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.switch_enabled;
      SwitchCompat switchEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchEnabled == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BsBleLlsSettingsConfigItemBinding((FrameLayout) rootView, dividerBottom,
          switchEnabled, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
