/*
 * Binds the activity_splash layout to a FrameLayout root and four children: a LinearLayout
 * container, two ImageViews and a TextView. Both inflate overloads inflate without attaching and
 * hand the root to bind. bind resolves the four ids in order and either builds the holder or
 * throws for the first one missing.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerLogo;

  @NonNull
  public final ImageView ivEscortLogo;

  @NonNull
  public final ImageView splashBg;

  @NonNull
  public final TextView tvAppVersion;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerLogo, @NonNull ImageView ivEscortLogo,
      @NonNull ImageView splashBg, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.containerLogo = containerLogo;
    this.ivEscortLogo = ivEscortLogo;
    this.splashBg = splashBg;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the FrameLayout root itself, which bind casts; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it is the first missing one among
    // container_logo, iv_escort_logo, splash_bg and tv_app_version.
    int id;
    missingId: {
      id = R.id.container_logo;
      // findChildViewById searches the children of rootView, so the root's own id is not matched.
      LinearLayout containerLogo = ViewBindings.findChildViewById(rootView, id);
      if (containerLogo == null) {
        break missingId;
      }

      id = R.id.iv_escort_logo;
      ImageView ivEscortLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEscortLogo == null) {
        break missingId;
      }

      id = R.id.splash_bg;
      ImageView splashBg = ViewBindings.findChildViewById(rootView, id);
      if (splashBg == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; a root that is not a FrameLayout would
      // fail the cast.
      return new ActivitySplashBinding((FrameLayout) rootView, containerLogo, ivEscortLogo,
          splashBg, tvAppVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full name, for example "ru.peltera.config:id/tv_app_version".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
