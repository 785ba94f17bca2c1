/*
 * Gives typed access to the fragment_i5_sensors layout, which holds an action-bar include and a
 * floating action button. inflate creates the tree and passes its root to bind. bind finds both
 * children by ID, wraps the include in its own binding and builds the instance, or throws naming
 * the first view it could not find.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.peltera.config.R;

public final class FragmentI5SensorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Plain view reference, not wrapped in a nested binding like the action bar.
   */
  @NonNull
  public final FloatingActionButton fabAddNewSensor;

  private FragmentI5SensorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewActionbarBinding containerActionbar,
      @NonNull FloatingActionButton fabAddNewSensor) {
    this.rootView = rootView;
    this.containerActionbar = containerActionbar;
    this.fabAddNewSensor = fabAddNewSensor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentI5SensorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentI5SensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; attaching happens below so bind always gets the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_i5_sensors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root ConstraintLayout; any other root type fails the cast on
   * the return line after both lookups pass.
   */
  @NonNull
  public static FragmentI5SensorsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // Only reached once the include exists, so the nested bind is never given null.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.fab_add_new_sensor;
      FloatingActionButton fabAddNewSensor = ViewBindings.findChildViewById(rootView, id);
      if (fabAddNewSensor == null) {
        break missingId;
      }

      return new FragmentI5SensorsBinding((ConstraintLayout) rootView, binding_containerActionbar,
          fabAddNewSensor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
