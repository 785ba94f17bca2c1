/*
 * Binds the views of the td_ble_confirm_update_fw_dialog layout to typed fields under a
 * ConstraintLayout root: three MaterialButtons, two TextViews and four Guidelines. The inflate
 * methods create the tree and pass its root to bind. bind looks each id up in order and either
 * returns a complete binding or throws, naming the first absent view.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.peltera.config.R;

public final class TdBleConfirmUpdateFwDialogBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDeleteAndUpdate;

  @NonNull
  public final MaterialButton btnSaveUploadedData;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after it has checked that every argument is non-null.
   */
  private TdBleConfirmUpdateFwDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnDeleteAndUpdate,
      @NonNull MaterialButton btnSaveUploadedData, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeleteAndUpdate = btnDeleteAndUpdate;
    this.btnSaveUploadedData = btnSaveUploadedData;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdBleConfirmUpdateFwDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container and the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdBleConfirmUpdateFwDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching is requested. The parent only supplies
    // layout params; addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.td_ble_confirm_update_fw_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All nine views must exist. The guidelines are looked up and held like any other view, so a
   * layout without one of them fails here too.
   */
  @NonNull
  public static TdBleConfirmUpdateFwDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete_and_update;
      MaterialButton btnDeleteAndUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAndUpdate == null) {
        break missingId;
      }

      id = R.id.btn_save_uploaded_data;
      MaterialButton btnSaveUploadedData = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveUploadedData == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TdBleConfirmUpdateFwDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnDeleteAndUpdate, btnSaveUploadedData, guidelineBottom, guidelineEnd, guidelineStart,
          guidelineTop, tvMessage, tvTitle);
    }
    // Resolves the id of the first missing view to its package:type/entry name. For example, if
    // tv_message is absent, the lookups stop there and the message names tv_message, even though
    // tv_title was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
