/*
 * Gives typed access to the root and three child views of the tarirovka_table_change_step_dialog
 * layout. Both inflate methods end in bind, which can also be called directly on an already
 * inflated root. bind looks each view up by id and throws a NullPointerException naming the first
 * id it cannot find.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class TarirovkaTableChangeStepDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etStep;

  @NonNull
  public final TextView tvErrorStep;

  @NonNull
  public final TextView tvHintStep;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once one
   * exists.
   */
  private TarirovkaTableChangeStepDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etStep, @NonNull TextView tvErrorStep, @NonNull TextView tvHintStep) {
    this.rootView = rootView;
    this.etStep = etStep;
    this.tvErrorStep = tvErrorStep;
    this.tvHintStep = tvHintStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarirovkaTableChangeStepDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TarirovkaTableChangeStepDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching by hand afterwards keeps root, not
    // the parent, as the view bind receives, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tarirovka_table_change_step_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarirovkaTableChangeStepDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.et_step;
      EditText etStep = ViewBindings.findChildViewById(rootView, id);
      if (etStep == null) {
        break missingId;
      }

      id = R.id.tv_error_step;
      TextView tvErrorStep = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorStep == null) {
        break missingId;
      }

      id = R.id.tv_hint_step;
      TextView tvHintStep = ViewBindings.findChildViewById(rootView, id);
      if (tvHintStep == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new TarirovkaTableChangeStepDialogBinding((LinearLayout) rootView, etStep,
          tvErrorStep, tvHintStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
