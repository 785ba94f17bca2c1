/*
 * View binding for the fragment_ble_search layout. It holds the root ConstraintLayout plus
 * references to the search field, clear button, location prompt and snackbar, progress views,
 * not-found group, result list, refresh layout and the nested action bar binding. inflate always
 * inflates without attaching, adds the view to the parent when asked, then calls bind. bind looks
 * up each id under the root in a fixed order and either returns a fully populated instance or
 * throws naming the first missing id, so no field is ever null.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.peltera.config.R;

public final class FragmentBleSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout SwipeRefreshLayout;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final ImageView btnClearInput;

  @NonNull
  public final MaterialButton btnEnableLocation;

  @NonNull
  public final MaterialButton btnLocationInfo;

  @NonNull
  public final Button btnStartSearchAgain;

  /**
   * Holds the included action bar's own binding rather than the bare view.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final EditText etSearch;

  /**
   * A ConstraintLayout Group, which sets the visibility of all its referenced views together.
   */
  @NonNull
  public final Group groupDeviceNotFound;

  @NonNull
  public final Group groupProgress;

  @NonNull
  public final LinearLayout locationDisabledSnackBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDeviceNotFound;

  @NonNull
  public final TextView tvLocationDisabledSnackBarTitle;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so instances come only from bind, which checks every argument for null first.
   */
  private FragmentBleSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout SwipeRefreshLayout, @NonNull View actionBarShadow,
      @NonNull ImageView btnClearInput, @NonNull MaterialButton btnEnableLocation,
      @NonNull MaterialButton btnLocationInfo, @NonNull Button btnStartSearchAgain,
      @NonNull ViewActionbarBinding containerActionbar, @NonNull EditText etSearch,
      @NonNull Group groupDeviceNotFound, @NonNull Group groupProgress,
      @NonNull LinearLayout locationDisabledSnackBar, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDeviceNotFound, @NonNull TextView tvLocationDisabledSnackBarTitle,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.SwipeRefreshLayout = SwipeRefreshLayout;
    this.actionBarShadow = actionBarShadow;
    this.btnClearInput = btnClearInput;
    this.btnEnableLocation = btnEnableLocation;
    this.btnLocationInfo = btnLocationInfo;
    this.btnStartSearchAgain = btnStartSearchAgain;
    this.containerActionbar = containerActionbar;
    this.etSearch = etSearch;
    this.groupDeviceNotFound = groupDeviceNotFound;
    this.groupProgress = groupProgress;
    this.locationDisabledSnackBar = locationDisabledSnackBar;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.recyclerView = recyclerView;
    this.tvDeviceNotFound = tvDeviceNotFound;
    this.tvLocationDisabledSnackBarTitle = tvLocationDisabledSnackBarTitle;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached and the root's layout parameters are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view itself, so a given parent still
    // supplies layout parameters. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_ble_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleSearchBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing id, and only
    // full success returns from inside the block.
    missingId: {
      id = R.id.SwipeRefreshLayout;
      // Lookups run in field order and stop at the first miss, so only that id is reported. For
      // example, if both et_search and tv_progress are absent, the error names et_search.
      SwipeRefreshLayout SwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (SwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.action_bar_shadow;
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShadow == null) {
        break missingId;
      }

      id = R.id.btn_clear_input;
      ImageView btnClearInput = ViewBindings.findChildViewById(rootView, id);
      if (btnClearInput == null) {
        break missingId;
      }

      id = R.id.btn_enable_location;
      MaterialButton btnEnableLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableLocation == null) {
        break missingId;
      }

      id = R.id.btn_location_info;
      MaterialButton btnLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationInfo == null) {
        break missingId;
      }

      id = R.id.btn_start_search_again;
      Button btnStartSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnStartSearchAgain == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      // Found as a plain View, then wrapped in a ViewActionbarBinding before the next lookup runs.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.group_device_not_found;
      Group groupDeviceNotFound = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceNotFound == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.location_disabled_snack_bar;
      LinearLayout locationDisabledSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (locationDisabledSnackBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_device_not_found;
      TextView tvDeviceNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNotFound == null) {
        break missingId;
      }

      id = R.id.tv_location_disabled_snack_bar_title;
      TextView tvLocationDisabledSnackBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDisabledSnackBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded, so every constructor argument is
      // non-null.
      return new FragmentBleSearchBinding((ConstraintLayout) rootView, SwipeRefreshLayout,
          actionBarShadow, btnClearInput, btnEnableLocation, btnLocationInfo, btnStartSearchAgain,
          binding_containerActionbar, etSearch, groupDeviceNotFound, groupProgress,
          locationDisabledSnackBar, progressBar, progressContainer, recyclerView, tvDeviceNotFound,
          tvLocationDisabledSnackBarTitle, tvProgress);
    }
    // Reached only through a break. getResourceName gives package:type/entry, for example
    // "ru.peltera.config:id/et_search" when et_search is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException whose message carries the full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
