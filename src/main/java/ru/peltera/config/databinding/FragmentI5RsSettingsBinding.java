/*
 * Gives typed access to the views of the fragment_i5_rs_settings layout: an action-bar include, a
 * progress-bar include and a RecyclerView. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each child by ID in a fixed order and hands the results to the
 * private constructor. All fields are final and set only there, so one instance refers to one
 * inflated tree.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class FragmentI5RsSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewActionbarBinding containerActionBar;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final RecyclerView containerRecyclerView;

  private FragmentI5RsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewActionbarBinding containerActionBar,
      @NonNull ViewProgressBarBinding containerProgressBar,
      @NonNull RecyclerView containerRecyclerView) {
    this.rootView = rootView;
    this.containerActionBar = containerActionBar;
    this.containerProgressBar = containerProgressBar;
    this.containerRecyclerView = containerRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and the caller must add getRoot() to a
   * container.
   */
  @NonNull
  public static FragmentI5RsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentI5RsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate so the inflater can still use parent's layout params while
    // returning the layout root itself for bind.
    View root = inflater.inflate(R.layout.fragment_i5_rs_settings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentI5RsSettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID.
    int id;
    // id is set before every lookup, so after a break it names the first absent view. With the
    // progress bar missing, it holds container_progress_bar and the RecyclerView is never
    // searched.
    missingId: {
      id = R.id.container_action_bar;
      View containerActionBar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionBar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionBar = ViewActionbarBinding.bind(containerActionBar);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.container_recycler_view;
      RecyclerView containerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (containerRecyclerView == null) {
        break missingId;
      }

      return new FragmentI5RsSettingsBinding((ConstraintLayout) rootView, binding_containerActionBar,
          binding_containerProgressBar, containerRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
