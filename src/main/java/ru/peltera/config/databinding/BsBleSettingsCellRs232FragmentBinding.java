/*
 * Gives typed access to the views of the bs_ble_settings_cell_rs232_fragment layout. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * id and returns an instance holding them. The action bar and progress bar containers are handed
 * to their own binding classes and held as those bindings, while the recycler and view3 are held
 * as plain views. A required view that cannot be found ends bind with a NullPointerException, so
 * an instance is only built once all four lookups have found a view.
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

public final class BsBleSettingsCellRs232FragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot narrows the interface's return type to ConstraintLayout to
   * match it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewActionbarBinding containerActionBar;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final RecyclerView recyclerCells;

  @NonNull
  public final View view3;

  private BsBleSettingsCellRs232FragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewActionbarBinding containerActionBar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull RecyclerView recyclerCells,
      @NonNull View view3) {
    this.rootView = rootView;
    this.containerActionBar = containerActionBar;
    this.containerProgressBar = containerProgressBar;
    this.recyclerCells = recyclerCells;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsBleSettingsCellRs232FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsBleSettingsCellRs232FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching during inflate would make it
    // return the parent instead of the layout's root. A given parent only supplies layout params
    // here, and addView does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bs_ble_settings_cell_rs232_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsBleSettingsCellRs232FragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so when the block is left id still names the
      // view that was not found; e.g. with container_action_bar and container_progress_bar present
      // but recycler_cells absent, id is R.id.recycler_cells when the exception is built.
      id = R.id.container_action_bar;
      View containerActionBar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionBar == null) {
        break missingId;
      }
      // The found container is passed to the action bar binding's bind, and only the resulting
      // binding is kept in the field, not the container view.
      ViewActionbarBinding binding_containerActionBar = ViewActionbarBinding.bind(containerActionBar);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.recycler_cells;
      RecyclerView recyclerCells = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCells == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view; the cast fails with ClassCastException
      // if the bound root is not a ConstraintLayout.
      return new BsBleSettingsCellRs232FragmentBinding((ConstraintLayout) rootView,
          binding_containerActionBar, binding_containerProgressBar, recyclerCells, view3);
    }
    // The message carries the full resource name, e.g. "ru.peltera.config:id/view3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
