/*
 * Data binding holder for the fls_info_recycler_item layout: it keeps typed, final references to
 * the item's two buttons, icon, four text views and two dividers, plus the bindable FlsInfoData
 * that feeds them. Every static factory ends in ViewDataBinding.inflateInternal or bind with this
 * same layout id. The overloads without a component first fetch DataBindingUtil's default
 * component and pass it on. A subclass implements setFlsInfo: callers inflate or bind a view, then
 * set the data, and the subclass copies it into the texts when it rebinds.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.data.FlsInfoData;

public abstract class FlsInfoRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnOpen;

  @NonNull
  public final ImageView ivFlsModelTriangleDown;

  @NonNull
  public final TextView tvFlsModel;

  @NonNull
  public final TextView tvFlsNumberInList;

  @NonNull
  public final TextView tvFlsNumberValue;

  @NonNull
  public final TextView tvFlsSerialNumber;

  @NonNull
  public final View viewFlsModelDivider;

  @NonNull
  public final View viewFlsSerialNumberDivider;

  /**
   * Last value given to setFlsInfo. getFlsInfo returns it and the subclass reads it when
   * rebinding, so it stays null until data is set.
   */
  @Bindable
  protected FlsInfoData mFlsInfo;

  /**
   * Each view argument is assigned to the field of the same name, so a subclass must pass the
   * views in exactly this order. _localFieldCount tells ViewDataBinding how many observable fields
   * to track.
   */
  protected FlsInfoRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnDelete, MaterialButton btnOpen, ImageView ivFlsModelTriangleDown,
      TextView tvFlsModel, TextView tvFlsNumberInList, TextView tvFlsNumberValue,
      TextView tvFlsSerialNumber, View viewFlsModelDivider, View viewFlsSerialNumberDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnOpen = btnOpen;
    this.ivFlsModelTriangleDown = ivFlsModelTriangleDown;
    this.tvFlsModel = tvFlsModel;
    this.tvFlsNumberInList = tvFlsNumberInList;
    this.tvFlsNumberValue = tvFlsNumberValue;
    this.tvFlsSerialNumber = tvFlsSerialNumber;
    this.viewFlsModelDivider = viewFlsModelDivider;
    this.viewFlsSerialNumberDivider = viewFlsSerialNumberDivider;
  }

  /**
   * Null is accepted. The subclass stores the value and schedules a rebind rather than writing the
   * views at once.
   */
  public abstract void setFlsInfo(@Nullable FlsInfoData flsInfo);

  /**
   * Returns null before any setFlsInfo call, or after setFlsInfo(null).
   */
  @Nullable
  public FlsInfoData getFlsInfo() {
    return mFlsInfo;
  }

  /**
   * With attachToRoot true the inflated item is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FlsInfoRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed straight to inflateInternal and may be null.
   */
  @NonNull
  @Deprecated
  public static FlsInfoRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlsInfoRecyclerItemBinding>inflateInternal(inflater, R.layout.fls_info_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static FlsInfoRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlsInfoRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the view stays detached and its root layout parameters
    // have no parent to resolve against.
    return ViewDataBinding.<FlsInfoRecyclerItemBinding>inflateInternal(inflater, R.layout.fls_info_recycler_item, null, false, component);
  }

  /**
   * Binds an already inflated view, which must be the root of fls_info_recycler_item.
   */
  @NonNull
  public static FlsInfoRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlsInfoRecyclerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the base bind returns.
    return (FlsInfoRecyclerItemBinding)bind(component, view, R.layout.fls_info_recycler_item);
  }
}
