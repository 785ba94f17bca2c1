/*
 * Binds a screen built on a ConstraintLayout: a directory-choice button, two text views and an
 * included progress bar held as a nested ViewProgressBarBinding. Every inflate path hands the
 * detached root to bind. bind resolves the button, then the include, whose nested binding is
 * created at once, then the two texts, and throws at the first id it cannot find.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.peltera.config.R;

public final class PdfBuilderFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnChooseDirectory;

  /**
   * Nested binding of the progress-bar include, created in bind from the view with id
   * container_progress_bar.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvTitle;

  private PdfBuilderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnChooseDirectory, @NonNull ViewProgressBarBinding containerProgressBar,
      @NonNull TextView tv1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnChooseDirectory = btnChooseDirectory;
    this.containerProgressBar = containerProgressBar;
    this.tv1 = tv1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfBuilderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfBuilderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false. When attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.pdf_builder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfBuilderFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_choose_directory;
      MaterialButton btnChooseDirectory = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseDirectory == null) {
        break missingId;
      }

      id = R.id.container_progress_bar;
      // The include is found as a plain View and wrapped by ViewProgressBarBinding.bind before
      // tv_1 and tv_title are looked up. If that call throws, missing later views are never
      // reported.
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new PdfBuilderFragmentBinding((ConstraintLayout) rootView, btnChooseDirectory,
          binding_containerProgressBar, tv1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
