/*
 * Binds the notification_list_all_fragment layout: a FrameLayout root with a LinearLayout, a
 * TextView, a progress-bar child, a RecyclerView and a SwipeRefreshLayout. inflate loads and
 * optionally attaches the layout. bind then finds the five children in declared order, turns the
 * progress-bar child into a ViewProgressBarBinding, and builds the instance. The first missing id
 * ends bind with a NullPointerException carrying that resource name.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class NotificationListAllFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerDefaultView;

  /**
   * Nested binding over the container_progress_bar child; the raw view is not kept as a field.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvDefaultMessage;

  private NotificationListAllFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerDefaultView,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvDefaultMessage) {
    this.rootView = rootView;
    this.containerDefaultView = containerDefaultView;
    this.containerProgressBar = containerProgressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDefaultMessage = tvDefaultMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_list_all_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListAllFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, when only recycler_view is missing, containerDefaultView and the progress-bar
    // binding are already built and then dropped, and the message names recycler_view.
    missingId: {
      id = R.id.container_default_view;
      LinearLayout containerDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (containerDefaultView == null) {
        break missingId;
      }

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // Only a view that was found reaches ViewProgressBarBinding.bind, since the null check above
      // breaks out first.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_default_message;
      TextView tvDefaultMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultMessage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new NotificationListAllFragmentBinding((FrameLayout) rootView, containerDefaultView,
          binding_containerProgressBar, recyclerView, swipeRefreshLayout, tvDefaultMessage);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
