/*
 * Binds the fragment_file_manager_files layout, whose root is a FrameLayout. The result holds a
 * list, an included progress bar, and a default container with a message TextView. inflate creates
 * the view tree and bind resolves each child by id in a fixed order. The first missing id aborts
 * binding with an exception that carries its resource name. The progress bar is exposed as its own
 * nested binding, built from the container view found under container_progress_bar.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class FragmentFileManagerFilesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout, so the view with this id in the layout must be a FrameLayout, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout containerDefaultView;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDefaultMessage;

  /**
   * Private; instances exist only after bind has checked every view.
   */
  private FragmentFileManagerFilesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerDefaultView,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDefaultMessage) {
    this.rootView = rootView;
    this.containerDefaultView = containerDefaultView;
    this.containerProgressBar = containerProgressBar;
    this.recyclerView = recyclerView;
    this.tvDefaultMessage = tvDefaultMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileManagerFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileManagerFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned binding's root is the inflated layout and never the
    // parent.
    View root = inflater.inflate(R.layout.fragment_file_manager_files, parent, false);
    // Attaching manually needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileManagerFilesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each failed check breaks out with id still holding the id just looked up, so the throw below
    // names the missing view.
    missingId: {
      id = R.id.container_default_view;
      FrameLayout containerDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (containerDefaultView == null) {
        break missingId;
      }

      id = R.id.container_progress_bar;
      // Found as a plain View; its children are bound by ViewProgressBarBinding.bind on the next
      // line.
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked last, so it is reported only if every earlier view was found.
      id = R.id.tv_default_message;
      TextView tvDefaultMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultMessage == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException.
      return new FragmentFileManagerFilesBinding((FrameLayout) rootView, containerDefaultView,
          binding_containerProgressBar, recyclerView, tvDefaultMessage);
    }
    // For example, a missing recycler_view gives a name ending in id/recycler_view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
