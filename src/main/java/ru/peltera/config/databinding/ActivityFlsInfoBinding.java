/*
 * Declares the data-binding holder for the activity_fls_info layout: four view fields and a
 * bindable FlsInfoActivityViewModel slot that the concrete subclass fills through setViewModel.
 * The static inflate and bind overloads all funnel into ViewDataBinding's inflateInternal or bind
 * with R.layout.activity_fls_info. They use the default binding component unless one is passed.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.activity.FlsInfoActivityViewModel;

public abstract class ActivityFlsInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FragmentContainerView navHostMain;

  @NonNull
  public final View view;

  /**
   * Stays null until setViewModel runs, so getViewModel can return null;
   * ActivityFlsInfoBindingImpl writes it in setViewModel and then requests a rebind.
   */
  @Bindable
  protected FlsInfoActivityViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register;
   * ActivityFlsInfoBindingImpl passes 1.
   */
  protected ActivityFlsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBar, ImageView ivBack, FragmentContainerView navHostMain, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.ivBack = ivBack;
    this.navHostMain = navHostMain;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable FlsInfoActivityViewModel viewModel);

  @Nullable
  public FlsInfoActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFlsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The framework inflates the layout and builds the binding; root and attachToRoot are passed
    // through unchanged.
    return ViewDataBinding.<ActivityFlsInfoBinding>inflateInternal(inflater, R.layout.activity_fls_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFlsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFlsInfoBinding>inflateInternal(inflater, R.layout.activity_fls_info, null, false, component);
  }

  public static ActivityFlsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding is built for view, and the result is cast to
    // this type.
    return (ActivityFlsInfoBinding)bind(component, view, R.layout.activity_fls_info);
  }
}
