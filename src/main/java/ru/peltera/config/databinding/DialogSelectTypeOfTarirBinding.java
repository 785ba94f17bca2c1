/*
 * Holds typed references to the views of the dialog_select_type_of_tarir layout: its root
 * LinearLayout, a cancel TextView and two option rows. Both inflate overloads end in bind, which
 * looks up each child under the root and calls the private constructor only when all three are
 * found, so no field is ever null.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class DialogSelectTypeOfTarirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout llChooseClassicTarir;

  @NonNull
  public final LinearLayout llChooseMathTarir;

  private DialogSelectTypeOfTarirBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout llChooseClassicTarir,
      @NonNull LinearLayout llChooseMathTarir) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llChooseClassicTarir = llChooseClassicTarir;
    this.llChooseMathTarir = llChooseMathTarir;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTypeOfTarirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTypeOfTarirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // still return the layout's own root, which is what bind needs; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.dialog_select_type_of_tarir, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTypeOfTarirBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps past the return with id left on the failed lookup; for example, a missing
    // ll_choose_classic_tarir is reported by its own name, not by btn_cancel's.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_choose_classic_tarir;
      LinearLayout llChooseClassicTarir = ViewBindings.findChildViewById(rootView, id);
      if (llChooseClassicTarir == null) {
        break missingId;
      }

      id = R.id.ll_choose_math_tarir;
      LinearLayout llChooseMathTarir = ViewBindings.findChildViewById(rootView, id);
      if (llChooseMathTarir == null) {
        break missingId;
      }

      return new DialogSelectTypeOfTarirBinding((LinearLayout) rootView, btnCancel,
          llChooseClassicTarir, llChooseMathTarir);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
