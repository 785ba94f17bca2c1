/*
 * Gives typed access to the du_usb_settings_fragment layout, whose root is a FrameLayout. The
 * layout holds a write button, a recycler view, action-bar and progress-bar includes, and eight
 * included rows that share the ViewTitleCheckEdittextBinding type. inflate builds the tree and
 * calls bind, which resolves each ID in order and wraps each include in its binding. bind then
 * either returns an instance holding everything or throws, naming the first absent ID. Because the
 * eight rows share one binding type, the field a caller picks decides which row it changes.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class DuUsbSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This button is typed as TextView, so callers attach click handling and text through the
   * TextView API.
   */
  @NonNull
  public final TextView btnWriteParamsInDevice;

  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * This is one of eight fields of the same binding type. Each wraps a separate include, so the
   * same child names inside them refer to different views.
   */
  @NonNull
  public final ViewTitleCheckEdittextBinding containerAngleDown;

  @NonNull
  public final ViewTitleCheckEdittextBinding containerAngleTop;

  @NonNull
  public final ViewTitleCheckEdittextBinding containerDelta;

  @NonNull
  public final ViewTitleCheckEdittextBinding containerInclusionDelay;

  @NonNull
  public final ViewTitleCheckEdittextBinding containerInclusionDelayLadle;

  @NonNull
  public final ViewTitleCheckEdittextBinding containerNetworkAddress;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final ViewTitleCheckEdittextBinding containerShutdownDelay;

  @NonNull
  public final ViewTitleCheckEdittextBinding containerShutdownDelayLadle;

  @NonNull
  public final RecyclerView recyclerView;

  private DuUsbSettingsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnWriteParamsInDevice, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewTitleCheckEdittextBinding containerAngleDown,
      @NonNull ViewTitleCheckEdittextBinding containerAngleTop,
      @NonNull ViewTitleCheckEdittextBinding containerDelta,
      @NonNull ViewTitleCheckEdittextBinding containerInclusionDelay,
      @NonNull ViewTitleCheckEdittextBinding containerInclusionDelayLadle,
      @NonNull ViewTitleCheckEdittextBinding containerNetworkAddress,
      @NonNull ViewProgressBarBinding containerProgressBar,
      @NonNull ViewTitleCheckEdittextBinding containerShutdownDelay,
      @NonNull ViewTitleCheckEdittextBinding containerShutdownDelayLadle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnWriteParamsInDevice = btnWriteParamsInDevice;
    this.containerActionbar = containerActionbar;
    this.containerAngleDown = containerAngleDown;
    this.containerAngleTop = containerAngleTop;
    this.containerDelta = containerDelta;
    this.containerInclusionDelay = containerInclusionDelay;
    this.containerInclusionDelayLadle = containerInclusionDelayLadle;
    this.containerNetworkAddress = containerNetworkAddress;
    this.containerProgressBar = containerProgressBar;
    this.containerShutdownDelay = containerShutdownDelay;
    this.containerShutdownDelayLadle = containerShutdownDelayLadle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuUsbSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuUsbSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false gives the root layout params that suit parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.du_usb_settings_fragment, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so callers
    // that attach must pass the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuUsbSettingsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so a break leaves the missing ID for the message after the
    // block.
    missingId: {
      id = R.id.btn_write_params_in_device;
      TextView btnWriteParamsInDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteParamsInDevice == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_angle_down;
      // The include is checked as a plain View first, so an absent include is reported under its
      // own ID; its inner views are left to the nested bind that follows.
      View containerAngleDown = ViewBindings.findChildViewById(rootView, id);
      if (containerAngleDown == null) {
        break missingId;
      }
      // The nested bind is given only this row's root, so its lookups start from this row rather
      // than from the whole fragment, even though all eight rows share child names.
      ViewTitleCheckEdittextBinding binding_containerAngleDown = ViewTitleCheckEdittextBinding.bind(containerAngleDown);

      id = R.id.container_angle_top;
      View containerAngleTop = ViewBindings.findChildViewById(rootView, id);
      if (containerAngleTop == null) {
        break missingId;
      }
      ViewTitleCheckEdittextBinding binding_containerAngleTop = ViewTitleCheckEdittextBinding.bind(containerAngleTop);

      id = R.id.container_delta;
      View containerDelta = ViewBindings.findChildViewById(rootView, id);
      if (containerDelta == null) {
        break missingId;
      }
      ViewTitleCheckEdittextBinding binding_containerDelta = ViewTitleCheckEdittextBinding.bind(containerDelta);

      id = R.id.container_inclusion_delay;
      View containerInclusionDelay = ViewBindings.findChildViewById(rootView, id);
      if (containerInclusionDelay == null) {
        break missingId;
      }
      ViewTitleCheckEdittextBinding binding_containerInclusionDelay = ViewTitleCheckEdittextBinding.bind(containerInclusionDelay);

      id = R.id.container_inclusion_delay_ladle;
      View containerInclusionDelayLadle = ViewBindings.findChildViewById(rootView, id);
      if (containerInclusionDelayLadle == null) {
        break missingId;
      }
      ViewTitleCheckEdittextBinding binding_containerInclusionDelayLadle = ViewTitleCheckEdittextBinding.bind(containerInclusionDelayLadle);

      id = R.id.container_network_address;
      View containerNetworkAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerNetworkAddress == null) {
        break missingId;
      }
      ViewTitleCheckEdittextBinding binding_containerNetworkAddress = ViewTitleCheckEdittextBinding.bind(containerNetworkAddress);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.container_shutdown_delay;
      View containerShutdownDelay = ViewBindings.findChildViewById(rootView, id);
      if (containerShutdownDelay == null) {
        break missingId;
      }
      ViewTitleCheckEdittextBinding binding_containerShutdownDelay = ViewTitleCheckEdittextBinding.bind(containerShutdownDelay);

      id = R.id.container_shutdown_delay_ladle;
      View containerShutdownDelayLadle = ViewBindings.findChildViewById(rootView, id);
      if (containerShutdownDelayLadle == null) {
        break missingId;
      }
      ViewTitleCheckEdittextBinding binding_containerShutdownDelayLadle = ViewTitleCheckEdittextBinding.bind(containerShutdownDelayLadle);

      // The recycler view is looked up last, so the error names it only when every earlier ID was
      // found.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout. The constructor stores
      // the included bindings, not their root views.
      return new DuUsbSettingsFragmentBinding((FrameLayout) rootView, btnWriteParamsInDevice,
          binding_containerActionbar, binding_containerAngleDown, binding_containerAngleTop,
          binding_containerDelta, binding_containerInclusionDelay, binding_containerInclusionDelayLadle,
          binding_containerNetworkAddress, binding_containerProgressBar,
          binding_containerShutdownDelay, binding_containerShutdownDelayLadle, recyclerView);
    }
    // The ID from the failing lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
