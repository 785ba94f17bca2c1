/*
 * Holds direct references to the bottom menu layout: a LinearLayout root with two plain divider
 * views and three menu rows, each row wrapped in its own ViewBottomMenuItemBinding. Both inflate
 * overloads end in bind, which finds every child by id in a single pass. A caller therefore gets
 * all six references filled, or an exception naming the first id that was not found.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class ViewBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final ViewBottomMenuItemBinding menuItem1;

  @NonNull
  public final ViewBottomMenuItemBinding menuItem2;

  @NonNull
  public final ViewBottomMenuItemBinding menuItem3;

  @NonNull
  public final View upperDivider;

  private ViewBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull View divider2,
      @NonNull ViewBottomMenuItemBinding menuItem1, @NonNull ViewBottomMenuItemBinding menuItem2,
      @NonNull ViewBottomMenuItemBinding menuItem3, @NonNull View upperDivider) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.menuItem1 = menuItem1;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.upperDivider = upperDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so bind always receives the
    // layout's own LinearLayout and not the parent. A true attachToParent needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomMenuBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break it still holds the id that was not found.
    // For example, if divider_2 is present but menu_item_1 is absent, the message carries the
    // resource name of menu_item_1.
    int id;
    missingId: {
      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.menu_item_1;
      View menuItem1 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem1 == null) {
        break missingId;
      }
      // The row's own bind can throw for a missing iv_image or tv_title before the outer ids after
      // this one are checked.
      ViewBottomMenuItemBinding binding_menuItem1 = ViewBottomMenuItemBinding.bind(menuItem1);

      id = R.id.menu_item_2;
      View menuItem2 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem2 == null) {
        break missingId;
      }
      ViewBottomMenuItemBinding binding_menuItem2 = ViewBottomMenuItemBinding.bind(menuItem2);

      id = R.id.menu_item_3;
      View menuItem3 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem3 == null) {
        break missingId;
      }
      ViewBottomMenuItemBinding binding_menuItem3 = ViewBottomMenuItemBinding.bind(menuItem3);

      id = R.id.upper_divider;
      View upperDivider = ViewBindings.findChildViewById(rootView, id);
      if (upperDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class fails here
      // with ClassCastException.
      return new ViewBottomMenuBinding((LinearLayout) rootView, divider2, binding_menuItem1,
          binding_menuItem2, binding_menuItem3, upperDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
