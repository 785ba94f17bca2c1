/*
 * Gives typed entry points for the et_with_recycler_expandable_install_card layout, which exposes
 * no child views and no variables. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The deprecated overloads take an
 * explicit component, and the others pass DataBindingUtil.getDefaultComponent().
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.peltera.config.R;

public abstract class EtWithRecyclerExpandableInstallCardBinding extends ViewDataBinding {

  protected EtWithRecyclerExpandableInstallCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EtWithRecyclerExpandableInstallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root. When it is false, root is
    // still used for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EtWithRecyclerExpandableInstallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.et_with_recycler_expandable_install_card, root, attachToRoot, component);
  }

  @NonNull
  public static EtWithRecyclerExpandableInstallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EtWithRecyclerExpandableInstallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned binding's root view is detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.et_with_recycler_expandable_install_card, null, false, component);
  }

  public static EtWithRecyclerExpandableInstallCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EtWithRecyclerExpandableInstallCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EtWithRecyclerExpandableInstallCardBinding)bind(component, view, R.layout.et_with_recycler_expandable_install_card);
  }
}
