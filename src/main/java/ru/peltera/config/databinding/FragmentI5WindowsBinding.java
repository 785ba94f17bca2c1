/*
 * Gives typed access to the fragment_i5_windows layout: a FrameLayout root with an action-bar
 * include, a TabLayout and a ViewPager2. bind finds the three children by ID in that order. It
 * returns a binding only if all three exist; otherwise it throws naming the first missing one.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.peltera.config.R;

public final class FragmentI5WindowsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * ViewPager2 is held directly; this class sets no adapter and makes no tab wiring.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentI5WindowsBinding(@NonNull FrameLayout rootView,
      @NonNull ViewActionbarBinding containerActionbar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.containerActionbar = containerActionbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentI5WindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentI5WindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the FrameLayout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_i5_windows, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentI5WindowsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID.
    int id;
    // Because id is reassigned before each lookup, a missing tab_layout is reported as tab_layout
    // and view_pager is never searched.
    missingId: {
      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast assumes rootView is this layout's root; another type throws
      // ClassCastException.
      return new FragmentI5WindowsBinding((FrameLayout) rootView, binding_containerActionbar,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
