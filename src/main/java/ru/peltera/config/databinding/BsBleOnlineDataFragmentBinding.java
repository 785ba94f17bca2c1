/*
 * Binds the bs_ble_online_data_fragment layout under a ConstraintLayout root, mixing required
 * views with three optional ones. bind looks up each id in order. A missing required view breaks
 * to a NullPointerException naming its id, while container_bottom_menu, iv_recycler_placeholder
 * and view5 are stored as null when absent. The two required containers and the optional bottom
 * menu are wrapped in their own binding types. Callers must null-check the three @Nullable fields
 * before use.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.peltera.config.R;

public final class BsBleOnlineDataFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final ViewActionbarBinding containerActionBar;

  /**
   * Null whenever bind found no container_bottom_menu under the root; otherwise it is a
   * ViewBottomMenuBinding wrapping that view.
   */
  @Nullable
  public final ViewBottomMenuBinding containerBottomMenu;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final FloatingActionButton fabAdd;

  @Nullable
  public final ImageView ivRecyclerPlaceholder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFabText;

  @Nullable
  public final View view5;

  private BsBleOnlineDataFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarShadow, @NonNull ViewActionbarBinding containerActionBar,
      @Nullable ViewBottomMenuBinding containerBottomMenu,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull FloatingActionButton fabAdd,
      @Nullable ImageView ivRecyclerPlaceholder, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFabText, @Nullable View view5) {
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.containerActionBar = containerActionBar;
    this.containerBottomMenu = containerBottomMenu;
    this.containerProgressBar = containerProgressBar;
    this.fabAdd = fabAdd;
    this.ivRecyclerPlaceholder = ivRecyclerPlaceholder;
    this.recyclerView = recyclerView;
    this.tvFabText = tvFabText;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsBleOnlineDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsBleOnlineDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bs_ble_online_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsBleOnlineDataFragmentBinding bind(@NonNull View rootView) {
    int id;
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
      ViewActionbarBinding binding_containerActionBar = ViewActionbarBinding.bind(containerActionBar);

      // Optional lookup: a null result does not break, it only leaves the binding null, so
      // ViewBottomMenuBinding.bind is called only when the view exists.
      id = R.id.container_bottom_menu;
      ViewBottomMenuBinding binding_containerBottomMenu;
      View containerBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomMenu == null) {
        binding_containerBottomMenu = null;
      } else {
        binding_containerBottomMenu = ViewBottomMenuBinding.bind(containerBottomMenu);
      }

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      // No null check follows, so a missing placeholder just leaves the field null. The next
      // assignment overwrites id, which is harmless because no break can happen while id names
      // this optional view.
      id = R.id.iv_recycler_placeholder;
      ImageView ivRecyclerPlaceholder = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_fab_text;
      TextView tvFabText = ViewBindings.findChildViewById(rootView, id);
      if (tvFabText == null) {
        break missingId;
      }

      // The last lookup is optional too, so once every required view has been found, bind always
      // reaches the constructor.
      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);

      return new BsBleOnlineDataFragmentBinding((ConstraintLayout) rootView, actionBarShadow,
          binding_containerActionBar, binding_containerBottomMenu, binding_containerProgressBar,
          fabAdd, ivRecyclerPlaceholder, recyclerView, tvFabText, view5);
    }
    // Only the six required ids can reach this line, because optional lookups never break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
