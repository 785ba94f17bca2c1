/*
 * Holds typed references to the views of fragment_select_sensor, looked up once when the binding
 * is made. inflate builds the layout and passes its root to bind. bind finds each required child
 * in turn, wraps the action bar container in ViewActionbarBinding and throws on the first one that
 * is missing.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import ru.peltera.config.R;

/**
 * Binding for fragment_select_sensor: the action bar, the BLE/USB tabs and their pager.
 */
public final class FragmentSelectSensorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSelectSensorBinding(@NonNull LinearLayout rootView, @NonNull ViewActionbarBinding containerActionbar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.containerActionbar = containerActionbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching still lets it supply layout params; the view is added
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_select_sensor, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSensorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; for example, a
    // layout without tab_layout ends with id equal to R.id.tab_layout.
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

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new FragmentSelectSensorBinding((LinearLayout) rootView, binding_containerActionbar, tabLayout, viewPager);
    }
    // The message holds the full resource name in package:type/entry form, such as
    // ru.peltera.config:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
