/*
 * Base binding for the transport_info_fragment layout. It holds eight view fields and a bindable
 * TransportInfoViewModel. Subclasses implement setViewModel and push view-model values into the
 * views; this class only stores the fields and returns the model from getViewModel. Every static
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 * When no component is given, DataBindingUtil's default component is used.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.install_card.transport_info.TransportInfoViewModel;

public abstract class TransportInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setViewModel. It stays null until a model is set, and getViewModel
   * returns null in that case.
   */
  @Bindable
  protected TransportInfoViewModel mViewModel;

  /**
   * The views are already located by the caller; this constructor only stores them.
   * _localFieldCount is the number of observable slots the subclass will register.
   */
  @SuppressWarnings("deprecation")
  protected TransportInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, Guideline guidelineBottom, Guideline guidelineEnd,
      Guideline guidelineStart, NestedScrollView nestedScrollView, FrameLayout progressContainer,
      RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.nestedScrollView = nestedScrollView;
    this.progressContainer = progressContainer;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value in mViewModel so that getViewModel reflects it.
   */
  public abstract void setViewModel(@Nullable TransportInfoViewModel viewModel);

  @Nullable
  public TransportInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TransportInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransportInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding is created, so it must stay transport_info_fragment for
    // the cast to this type to hold.
    return ViewDataBinding.<TransportInfoFragmentBinding>inflateInternal(inflater, R.layout.transport_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TransportInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransportInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TransportInfoFragmentBinding>inflateInternal(inflater, R.layout.transport_info_fragment, null, false, component);
  }

  /**
   * For a view tree that was inflated without data binding. The default component is used.
   */
  public static TransportInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransportInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is a TransportInfoFragmentBinding.
    return (TransportInfoFragmentBinding)bind(component, view, R.layout.transport_info_fragment);
  }
}
