/*
 * Holds typed references to the views of the fragment_i5_main layout, whose root is a
 * ConstraintLayout: an action bar include, two guidelines and four tiles. All four tiles are
 * includes of the same item layout type, and each is wrapped in its own ItemI5MainBinding. Both
 * inflate methods end in bind, which checks the seven ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Immutable after construction: the private constructor called by bind sets every field once.
 */
public final class FragmentI5MainBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, already cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final Guideline gl1;

  @NonNull
  public final Guideline gl2;

  /**
   * The four tile fields share one binding type, but each wraps a separate included view, so its
   * children are reached through that tile's own binding.
   */
  @NonNull
  public final ItemI5MainBinding tileAdditionalAbility;

  @NonNull
  public final ItemI5MainBinding tileDisplaySetting;

  @NonNull
  public final ItemI5MainBinding tileModeSetting;

  @NonNull
  public final ItemI5MainBinding tileSensorsConnect;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentI5MainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewActionbarBinding containerActionbar, @NonNull Guideline gl1,
      @NonNull Guideline gl2, @NonNull ItemI5MainBinding tileAdditionalAbility,
      @NonNull ItemI5MainBinding tileDisplaySetting, @NonNull ItemI5MainBinding tileModeSetting,
      @NonNull ItemI5MainBinding tileSensorsConnect) {
    this.rootView = rootView;
    this.containerActionbar = containerActionbar;
    this.gl1 = gl1;
    this.gl2 = gl2;
    this.tileAdditionalAbility = tileAdditionalAbility;
    this.tileDisplaySetting = tileDisplaySetting;
    this.tileModeSetting = tileModeSetting;
    this.tileSensorsConnect = tileSensorsConnect;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static FragmentI5MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentI5MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value for bind's cast; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_i5_main, parent, false);
    // Attached manually, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentI5MainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is set before each test, so a break leaves the failing id in it. If tile_mode_setting is
    // missing, for example, the action bar, tile_additional_ability and tile_display_setting
    // bindings are built first and then dropped when the exception is thrown.
    missingId: {
      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.gl_1;
      Guideline gl1 = ViewBindings.findChildViewById(rootView, id);
      if (gl1 == null) {
        break missingId;
      }

      id = R.id.gl_2;
      Guideline gl2 = ViewBindings.findChildViewById(rootView, id);
      if (gl2 == null) {
        break missingId;
      }

      id = R.id.tile_additional_ability;
      View tileAdditionalAbility = ViewBindings.findChildViewById(rootView, id);
      if (tileAdditionalAbility == null) {
        break missingId;
      }
      // The tile is found as a plain View and wrapped by ItemI5MainBinding.bind; the field keeps
      // that binding.
      ItemI5MainBinding binding_tileAdditionalAbility = ItemI5MainBinding.bind(tileAdditionalAbility);

      id = R.id.tile_display_setting;
      View tileDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (tileDisplaySetting == null) {
        break missingId;
      }
      ItemI5MainBinding binding_tileDisplaySetting = ItemI5MainBinding.bind(tileDisplaySetting);

      id = R.id.tile_mode_setting;
      View tileModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (tileModeSetting == null) {
        break missingId;
      }
      ItemI5MainBinding binding_tileModeSetting = ItemI5MainBinding.bind(tileModeSetting);

      id = R.id.tile_sensors_connect;
      View tileSensorsConnect = ViewBindings.findChildViewById(rootView, id);
      if (tileSensorsConnect == null) {
        break missingId;
      }
      ItemI5MainBinding binding_tileSensorsConnect = ItemI5MainBinding.bind(tileSensorsConnect);

      // Reached only when all seven lookups succeed. It throws ClassCastException if the view
      // passed in is not a ConstraintLayout.
      return new FragmentI5MainBinding((ConstraintLayout) rootView, binding_containerActionbar, gl1,
          gl2, binding_tileAdditionalAbility, binding_tileDisplaySetting, binding_tileModeSetting,
          binding_tileSensorsConnect);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
