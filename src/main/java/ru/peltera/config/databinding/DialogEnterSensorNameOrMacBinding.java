/*
 * Binds the dialog_enter_sensor_name_or_mac layout: a ConstraintLayout root holding a
 * MaterialButton, a TextInputLayout and a TextInputEditText. Both inflate overloads end in bind.
 * bind finds the three views in a fixed order and builds an instance whose fields never change, or
 * throws naming the first ID it could not find.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.peltera.config.R;

public final class DialogEnterSensorNameOrMacBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnQrCode;

  @NonNull
  public final TextInputEditText tetInput;

  /**
   * Found under its own ID, separately from tetInput. Both views are required, so a layout that
   * lacks either one fails in bind.
   */
  @NonNull
  public final TextInputLayout tilInput;

  private DialogEnterSensorNameOrMacBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnQrCode, @NonNull TextInputEditText tetInput,
      @NonNull TextInputLayout tilInput) {
    this.rootView = rootView;
    this.btnQrCode = btnQrCode;
    this.tetInput = tetInput;
    this.tilInput = tilInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterSensorNameOrMacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterSensorNameOrMacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. With attachToParent false, the root comes
    // back detached and the caller must add it.
    View root = inflater.inflate(R.layout.dialog_enter_sensor_name_or_mac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterSensorNameOrMacBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run btn_qr_code, tet_input, then til_input. If the first and the last are both
    // missing, only btn_qr_code is reported, because the block is left at the first null.
    missingId: {
      id = R.id.btn_qr_code;
      MaterialButton btnQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCode == null) {
        break missingId;
      }

      id = R.id.tet_input;
      TextInputEditText tetInput = ViewBindings.findChildViewById(rootView, id);
      if (tetInput == null) {
        break missingId;
      }

      id = R.id.til_input;
      TextInputLayout tilInput = ViewBindings.findChildViewById(rootView, id);
      if (tilInput == null) {
        break missingId;
      }

      // Because of this cast, a root that is not a ConstraintLayout fails here with a
      // ClassCastException even when all three children were found.
      return new DialogEnterSensorNameOrMacBinding((ConstraintLayout) rootView, btnQrCode, tetInput,
          tilInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
