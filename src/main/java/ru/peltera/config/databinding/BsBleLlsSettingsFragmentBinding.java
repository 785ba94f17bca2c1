/*
 * Binds the bs_ble_lls_settings_fragment layout: a ConstraintLayout root holding a RecyclerView
 * and two included containers that are exposed as their own binding types. bind finds each id in
 * order, wraps the containers with ViewActionbarBinding.bind and ViewProgressBarBinding.bind, and
 * throws a NullPointerException naming the first id it cannot find.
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

public final class BsBleLlsSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id container_action_bar, not the container_actionbar used by the
   * additional-features layout, although both are wrapped with ViewActionbarBinding.
   */
  @NonNull
  public final ViewActionbarBinding containerActionBar;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final RecyclerView containerRecyclerView;

  private BsBleLlsSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static BsBleLlsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsBleLlsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bs_ble_lls_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsBleLlsSettingsFragmentBinding bind(@NonNull View rootView) {
    // id names the lookup in progress, so a break leaves it at the failing id for the message
    // after the block.
    int id;
    missingId: {
      id = R.id.container_action_bar;
      View containerActionBar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionBar == null) {
        break missingId;
      }
      // The nested bind is called only after the null check, so it never receives null.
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

      // Reached only after all three lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout.
      return new BsBleLlsSettingsFragmentBinding((ConstraintLayout) rootView, binding_containerActionBar,
          binding_containerProgressBar, containerRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
