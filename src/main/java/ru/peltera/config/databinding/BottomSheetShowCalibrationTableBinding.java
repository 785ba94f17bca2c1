/*
 * Gives typed access to the ConstraintLayout root of bottom_sheet_show_calibration_table and four
 * required children: a RecyclerView, a TextView and two plain Views. bind looks up
 * rv_calibration_table, tv_calibration_table, v and v_red_devider in that order and throws on the
 * first absent id. The private constructor therefore only ever receives non-null views, and both
 * inflate overloads end in bind.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class BottomSheetShowCalibrationTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCalibrationTable;

  @NonNull
  public final TextView tvCalibrationTable;

  @NonNull
  public final View v;

  /**
   * Spelled to match id v_red_devider, from which it is bound in bind.
   */
  @NonNull
  public final View vRedDevider;

  private BottomSheetShowCalibrationTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCalibrationTable, @NonNull TextView tvCalibrationTable,
      @NonNull View v, @NonNull View vRedDevider) {
    this.rootView = rootView;
    this.rvCalibrationTable = rvCalibrationTable;
    this.tvCalibrationTable = tvCalibrationTable;
    this.v = v;
    this.vRedDevider = vRedDevider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetShowCalibrationTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetShowCalibrationTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is inflated unattached, and parent, if given, only supplies its LayoutParams;
    // the view is attached next only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.bottom_sheet_show_calibration_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetShowCalibrationTableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view, reported below.
    int id;
    missingId: {
      id = R.id.rv_calibration_table;
      RecyclerView rvCalibrationTable = ViewBindings.findChildViewById(rootView, id);
      if (rvCalibrationTable == null) {
        break missingId;
      }

      id = R.id.tv_calibration_table;
      TextView tvCalibrationTable = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationTable == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.v_red_devider;
      View vRedDevider = ViewBindings.findChildViewById(rootView, id);
      if (vRedDevider == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new BottomSheetShowCalibrationTableBinding((ConstraintLayout) rootView,
          rvCalibrationTable, tvCalibrationTable, v, vRedDevider);
    }
    // Example: with rv_calibration_table and tv_calibration_table present but v absent, id is
    // R.id.v here and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
