/*
 * Binds the four views of the du_settings_fragment_mode_list_adapter row layout, whose root is a
 * ConstraintLayout, into one object. inflate inflates the row and passes it to bind. bind looks up
 * decor_view, flow_mode_icon, iv_mode_icon and tv_mode_title in that order and throws, naming the
 * first absent one. Otherwise it returns an instance whose final fields hold the found views.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.peltera.config.R;

public final class DuSettingsFragmentModeListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View decorView;

  @NonNull
  public final Flow flowModeIcon;

  /**
   * This view is typed as a Lottie animation view rather than ImageView, so callers can drive
   * Lottie animations through it.
   */
  @NonNull
  public final LottieAnimationView ivModeIcon;

  @NonNull
  public final TextView tvModeTitle;

  private DuSettingsFragmentModeListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View decorView, @NonNull Flow flowModeIcon,
      @NonNull LottieAnimationView ivModeIcon, @NonNull TextView tvModeTitle) {
    this.rootView = rootView;
    this.decorView = decorView;
    this.flowModeIcon = flowModeIcon;
    this.ivModeIcon = ivModeIcon;
    this.tvModeTitle = tvModeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuSettingsFragmentModeListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuSettingsFragmentModeListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here, so the parent only supplies layout params. When attaching is
    // requested, addView below does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.du_settings_fragment_mode_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuSettingsFragmentModeListAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the missing view's ID.
    missingId: {
      id = R.id.decor_view;
      View decorView = ViewBindings.findChildViewById(rootView, id);
      if (decorView == null) {
        break missingId;
      }

      id = R.id.flow_mode_icon;
      Flow flowModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (flowModeIcon == null) {
        break missingId;
      }

      id = R.id.iv_mode_icon;
      LottieAnimationView ivModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModeIcon == null) {
        break missingId;
      }

      id = R.id.tv_mode_title;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a ConstraintLayout.
      return new DuSettingsFragmentModeListAdapterBinding((ConstraintLayout) rootView, decorView,
          flowModeIcon, ivModeIcon, tvModeTitle);
    }
    // The ID left by the last assignment is the one that was not found; its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
