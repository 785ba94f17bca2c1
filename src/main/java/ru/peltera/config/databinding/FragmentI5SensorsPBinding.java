/*
 * Gives typed access to the fragment_i5_sensors_p layout: a shadow view, an action-bar include, an
 * add button, a placeholder image and a RecyclerView. bind checks the five children in declaration
 * order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first one missing. The inflate overloads
 * only produce a root and pass it to bind.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.peltera.config.R;

public final class FragmentI5SensorsPBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class under that ID is accepted.
   */
  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final ViewActionbarBinding containerActionBar;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ImageView ivRecyclerPlaceholder;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentI5SensorsPBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarShadow, @NonNull ViewActionbarBinding containerActionBar,
      @NonNull FloatingActionButton fabAdd, @NonNull ImageView ivRecyclerPlaceholder,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.containerActionBar = containerActionBar;
    this.fabAdd = fabAdd;
    this.ivRecyclerPlaceholder = ivRecyclerPlaceholder;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentI5SensorsPBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentI5SensorsPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_i5_sensors_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentI5SensorsPBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID.
    int id;
    // The order of lookups decides which ID is reported. If both fab_add and recycler_view are
    // absent, the break happens at fab_add and only that name appears in the message.
    missingId: {
      id = R.id.action_bar_shadow;
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShadow == null) {
        break missingId;
      }

      id = R.id.container_action_bar;
      View containerActionBar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionBar == null) {
        break missingId;
      }
      // The include's root is handed to ViewActionbarBinding.bind only after its null check.
      ViewActionbarBinding binding_containerActionBar = ViewActionbarBinding.bind(containerActionBar);

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.iv_recycler_placeholder;
      ImageView ivRecyclerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivRecyclerPlaceholder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      return new FragmentI5SensorsPBinding((ConstraintLayout) rootView, actionBarShadow,
          binding_containerActionBar, fabAdd, ivRecyclerPlaceholder, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
