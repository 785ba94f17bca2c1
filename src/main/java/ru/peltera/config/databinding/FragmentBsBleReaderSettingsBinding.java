/*
 * Binds the fragment_bs_ble_reader_settings layout, whose root is a ConstraintLayout. The result
 * holds a ComposeView, two included sub-layouts and four guidelines. bind finds each child by id
 * in order. For the two included containers, it first finds the container view, then builds that
 * layout's own binding from it with the matching bind method. The finished object exposes those
 * nested bindings instead of raw views, so callers reach their children through the nested fields.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class FragmentBsBleReaderSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView, which hosts Jetpack Compose content inside this view-based layout.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * A nested binding for the included action bar layout rather than a plain view.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewBottomMenuBinding containerBottomMenu;

  /**
   * A ConstraintLayout Guideline; it draws nothing and only serves as an anchor for constraints.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final Guideline guidelineHorizontal30;

  @NonNull
  public final Guideline guidelineHorizontal95;

  /**
   * Private, so every instance comes from bind with all views and nested bindings present.
   */
  private FragmentBsBleReaderSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewBottomMenuBinding containerBottomMenu, @NonNull Guideline guideline10,
      @NonNull Guideline guideline90, @NonNull Guideline guidelineHorizontal30,
      @NonNull Guideline guidelineHorizontal95) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.containerActionbar = containerActionbar;
    this.containerBottomMenu = containerBottomMenu;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.guidelineHorizontal30 = guidelineHorizontal30;
    this.guidelineHorizontal95 = guidelineHorizontal95;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBsBleReaderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBsBleReaderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; the parent, if present, is used only for layout
    // params.
    View root = inflater.inflate(R.layout.fragment_bs_ble_reader_settings, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBsBleReaderSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // A break anywhere in this block jumps past the return to the throw, with id set to the view
    // that could not be found.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      // Looked up as a plain View because the included layout gets its own binding type, built on
      // the next line.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // Binding runs on the found container, so the included layout's children are looked up
      // inside it rather than in the whole fragment root.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_bottom_menu;
      View containerBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomMenu == null) {
        break missingId;
      }
      ViewBottomMenuBinding binding_containerBottomMenu = ViewBottomMenuBinding.bind(containerBottomMenu);

      id = R.id.guideline_10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline_90;
      Guideline guideline90 = ViewBindings.findChildViewById(rootView, id);
      if (guideline90 == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_30;
      Guideline guidelineHorizontal30 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal30 == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_95;
      Guideline guidelineHorizontal95 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal95 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new FragmentBsBleReaderSettingsBinding((ConstraintLayout) rootView, composeView,
          binding_containerActionbar, binding_containerBottomMenu, guideline10, guideline90,
          guidelineHorizontal30, guidelineHorizontal95);
    }
    // Only reached through a break; the resource name is looked up from the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
