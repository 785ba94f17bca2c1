/*
 * Binds the activity_ble_qr_scan layout, whose root is a FrameLayout with three required children.
 * inflate creates the view tree and calls bind, which wraps action_bar_container in a
 * ViewActionbarBinding and passes all three children to the private constructor. A missing child
 * stops bind with a NullPointerException naming that id.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class ActivityBleQrScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding built from the action_bar_container child, so the views inside it are reached
   * through this field.
   */
  @NonNull
  public final ViewActionbarBinding actionBarContainer;

  @NonNull
  public final FrameLayout qrScanConrainer;

  @NonNull
  public final View shadowActionbar;

  private ActivityBleQrScanBinding(@NonNull FrameLayout rootView,
      @NonNull ViewActionbarBinding actionBarContainer, @NonNull FrameLayout qrScanConrainer,
      @NonNull View shadowActionbar) {
    this.rootView = rootView;
    this.actionBarContainer = actionBarContainer;
    this.qrScanConrainer = qrScanConrainer;
    this.shadowActionbar = shadowActionbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, so root stays the inflated FrameLayout;
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_ble_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleQrScanBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with id holding its resource id.
    int id;
    // id is set before each lookup, so a break leaves the id of the first missing child. If only
    // shadow_actionbar were absent, the message would name shadow_actionbar.
    missingId: {
      id = R.id.action_bar_container;
      View actionBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionBarContainer == null) {
        break missingId;
      }
      ViewActionbarBinding binding_actionBarContainer = ViewActionbarBinding.bind(actionBarContainer);

      id = R.id.qr_scan_conrainer;
      FrameLayout qrScanConrainer = ViewBindings.findChildViewById(rootView, id);
      if (qrScanConrainer == null) {
        break missingId;
      }

      id = R.id.shadow_actionbar;
      View shadowActionbar = ViewBindings.findChildViewById(rootView, id);
      if (shadowActionbar == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast throws if the layout root is not a
      // FrameLayout.
      return new ActivityBleQrScanBinding((FrameLayout) rootView, binding_actionBarContainer,
          qrScanConrainer, shadowActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
