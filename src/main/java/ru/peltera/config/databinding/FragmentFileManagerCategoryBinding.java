/*
 * Binds the fragment_file_manager_category layout, whose root is a FrameLayout, to a RecyclerView
 * and an included progress bar layout. Both inflate overloads pass the new root to bind. bind
 * finds the children by id, wraps the progress bar container in its own binding, and throws naming
 * the first id that is absent.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class FragmentFileManagerCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the included progress bar layout, rather than a raw view.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, so both fields are always non-null.
   */
  private FragmentFileManagerCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerProgressBar = containerProgressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileManagerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileManagerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, supplies layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_file_manager_category, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileManagerCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Any failed lookup breaks here with id naming the missing view; the progress bar container is
    // checked before the RecyclerView.
    missingId: {
      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // Builds the included layout's binding from the found container, so its children are looked
      // up inside that container.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, or ClassCastException is thrown.
      return new FragmentFileManagerCategoryBinding((FrameLayout) rootView,
          binding_containerProgressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
