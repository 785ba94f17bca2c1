/*
 * Binds the item_device_info_card layout to typed fields: a card, a device image and four text
 * views for model, serial number, firmware version and abbreviation. Callers either inflate, which
 * creates the views and then binds them, or call bind on an already inflated view. bind looks up
 * the six children by id in a fixed order and passes them to the private constructor, so a
 * returned binding always has all six set. A missing view aborts with a NullPointerException that
 * names it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class ItemDeviceInfoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewWithDeviceInfo;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvAbbreviation;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvSerialNumber;

  /**
   * Private, and the fields are final and assigned only here, so a binding always refers to the
   * same views.
   */
  private ItemDeviceInfoCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewWithDeviceInfo, @NonNull ImageView ivDevice,
      @NonNull TextView tvAbbreviation, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.cardViewWithDeviceInfo = cardViewWithDeviceInfo;
    this.ivDevice = ivDevice;
    this.tvAbbreviation = tvAbbreviation;
    this.tvDeviceModel = tvDeviceModel;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; attaching is done
    // below when requested.
    View root = inflater.inflate(R.layout.item_device_info_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceInfoCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // If, say, both tv_device_model and tv_serial_number are missing, only tv_device_model is
      // reported, because it is checked first.
      id = R.id.card_view_with_device_info;
      CardView cardViewWithDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWithDeviceInfo == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_abbreviation;
      TextView tvAbbreviation = ViewBindings.findChildViewById(rootView, id);
      if (tvAbbreviation == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the bound root is not a LinearLayout.
      return new ItemDeviceInfoCardBinding((LinearLayout) rootView, cardViewWithDeviceInfo, ivDevice,
          tvAbbreviation, tvDeviceModel, tvFirmwareVersion, tvSerialNumber);
    }
    // id is the one whose lookup returned null; getResourceName gives a "package:id/entry" name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
