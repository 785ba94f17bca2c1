/*
 * Wraps the tree inflated from view_actionbar, whose root is a LinearLayout, holding two
 * ImageViews, a ProgressBar and a title TextView. Other bindings call its bind on the root of an
 * included action bar, and inflate can also build it on its own. All four views are required, so
 * bind either returns a complete object or throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class ViewActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnOptionsMenu;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  private ViewActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnOptionsMenu, @NonNull ImageView ivBack,
      @NonNull ProgressBar progressBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOptionsMenu = btnOptionsMenu;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return this layout's root, which is what bind
    // expects; when asked to, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.view_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionbarBinding bind(@NonNull View rootView) {
    // A missing required view leaves its id in "id" for the error.
    int id;
    // The ids are checked in the order btn_options_menu, iv_back, progress_bar, tv_title, so if
    // more than one is missing, the error names the earliest of them in that order.
    missingId: {
      id = R.id.btn_options_menu;
      ImageView btnOptionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsMenu == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout, or the cast
      // throws.
      return new ViewActionbarBinding((LinearLayout) rootView, btnOptionsMenu, ivBack, progressBar,
          tvTitle);
    }
    // Converts the id of the missing view into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
