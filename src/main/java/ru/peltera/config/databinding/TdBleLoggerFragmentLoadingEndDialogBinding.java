/*
 * Holds the views of the download-result dialog for direct access. inflate always inflates without
 * attaching, adds the root to the parent itself when asked, and hands the root to bind. bind looks
 * up the two buttons and two text views by id and throws if any is missing. The root must be a
 * LinearLayout.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Binding for td_ble_logger_fragment_loading_end_dialog: the result of a black-box download.
 */
public final class TdBleLoggerFragmentLoadingEndDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSaveUploadedData;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMessage;

  private TdBleLoggerFragmentLoadingEndDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnSaveUploadedData, @NonNull TextView tvError, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSaveUploadedData = btnSaveUploadedData;
    this.tvError = tvError;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdBleLoggerFragmentLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdBleLoggerFragmentLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the layout's own root rather than
    // the parent, which bind needs; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.td_ble_logger_fragment_loading_end_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdBleLoggerFragmentLoadingEndDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of the labelled block therefore
    // leaves id naming the first view that was not found.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save_uploaded_data;
      Button btnSaveUploadedData = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveUploadedData == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new TdBleLoggerFragmentLoadingEndDialogBinding((LinearLayout) rootView, btnCancel, btnSaveUploadedData, tvError, tvMessage);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
