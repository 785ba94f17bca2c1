/*
 * Holds typed references for the du_ble_change_mode_fragment layout, a ComposeView and an included
 * action bar container under a ConstraintLayout root. inflate creates the root and passes it to
 * bind, which requires compose_view and then container_actionbar. The container is wrapped in a
 * ViewActionbarBinding before the instance is built.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class DuBleChangeModeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class only finds the ComposeView; it sets no content on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ViewActionbarBinding containerActionbar;

  private DuBleChangeModeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull ViewActionbarBinding containerActionbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.containerActionbar = containerActionbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuBleChangeModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuBleChangeModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root itself, which bind needs
    // to cast to ConstraintLayout; attaching is a separate step.
    View root = inflater.inflate(R.layout.du_ble_change_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuBleChangeModeFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // container_actionbar uses the same ID as in DuBleAdditionalFragmentBinding, and both wrap
      // the found view with ViewActionbarBinding.bind.
      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // Reached only when the container exists, so the nested bind never receives null from this
      // method.
      ViewActionbarBinding tbindContainerActionbar = ViewActionbarBinding.bind(containerActionbar);

      return new DuBleChangeModeFragmentBinding((ConstraintLayout) rootView, composeView,
          tbindContainerActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
