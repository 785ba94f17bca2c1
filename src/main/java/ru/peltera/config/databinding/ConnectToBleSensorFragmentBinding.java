/*
 * Binds the connect_to_ble_sensor_fragment layout to typed fields. inflate builds the tree and
 * passes its root to bind, which requires btn_cancel, container_actionbar, iv_sensor_image,
 * progress_bar and tv_progressbar_title. It throws a NullPointerException naming the first of
 * these it cannot find. Two other views, container_progress_bar and guideline_center_vert, are
 * looked up without that check and stored as found, possibly null. The root is kept as a plain
 * View, with no cast.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class ConnectToBleSensorFragmentBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts a root of any view type and getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * May be null, so callers must check before use; here it is held as a bare LinearLayout rather
   * than a nested binding.
   */
  @Nullable
  public final LinearLayout containerProgressBar;

  /**
   * May be null as well; no lookup failure is raised when it is absent.
   */
  @Nullable
  public final Guideline guidelineCenterVert;

  @NonNull
  public final ImageView ivSensorImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgressbarTitle;

  private ConnectToBleSensorFragmentBinding(@NonNull View rootView, @NonNull TextView btnCancel,
      @NonNull ViewActionbarBinding containerActionbar, @Nullable LinearLayout containerProgressBar,
      @Nullable Guideline guidelineCenterVert, @NonNull ImageView ivSensorImage,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProgressbarTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.guidelineCenterVert = guidelineCenterVert;
    this.ivSensorImage = ivSensorImage;
    this.progressBar = progressBar;
    this.tvProgressbarTitle = tvProgressbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectToBleSensorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectToBleSensorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout's own root as the value bind receives; attaching
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.connect_to_ble_sensor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectToBleSensorFragmentBinding bind(@NonNull View rootView) {
    // On the first missing required view, leave the block and report its resource name.
    int id;
    missingId: {
      // The cancel control is bound as a TextView, and its lookup comes first, so it is the one
      // named when several required views are missing.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The found container is passed to ViewActionbarBinding.bind, and only that binding is kept.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      // Not present in every layout variant, so these may be null.
      LinearLayout containerProgressBar = ViewBindings.findChildViewById(rootView, R.id.container_progress_bar);

      // Neither optional lookup assigns id, so a failure below still reports a required view; e.g.
      // if iv_sensor_image is missing, id is R.id.iv_sensor_image, never an optional one.
      Guideline guidelineCenterVert = ViewBindings.findChildViewById(rootView, R.id.guideline_center_vert);

      id = R.id.iv_sensor_image;
      ImageView ivSensorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSensorImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progressbar_title;
      TextView tvProgressbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressbarTitle == null) {
        break missingId;
      }

      // Passed without a cast; the two optional arguments may be null here, while every other
      // argument has been checked.
      return new ConnectToBleSensorFragmentBinding(rootView, btnCancel, binding_containerActionbar,
          containerProgressBar, guidelineCenterVert, ivSensorImage, progressBar,
          tvProgressbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
