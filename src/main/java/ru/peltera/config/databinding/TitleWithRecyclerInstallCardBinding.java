/*
 * Abstract data-binding class for the title_with_recycler_install_card layout, exposing its
 * question icon, recycler list and the text view under it, plus the CardViewTitleWithRecycler item
 * whose values fill them. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and bind wraps a view that is already inflated. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). A subclass implements setRecyclerItem and
 * does the actual view updates.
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
import androidx.recyclerview.widget.RecyclerView;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem;

public abstract class TitleWithRecyclerInstallCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRecyclerView;

  /**
   * Item currently bound to the views; it is null until setRecyclerItem is called, and
   * getRecyclerItem returns it as is.
   */
  @Bindable
  protected CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler mRecyclerItem;

  /**
   * Receives views the subclass has already located; _localFieldCount tells ViewDataBinding how
   * many observable slots it must track.
   */
  protected TitleWithRecyclerInstallCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivQuestion, RecyclerView recyclerView,
      TextView tvRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQuestion = ivQuestion;
    this.recyclerView = recyclerView;
    this.tvRecyclerView = tvRecyclerView;
  }

  /**
   * Implementations store the item and schedule a rebind; null is accepted and leaves the
   * item-driven views at their empty values.
   */
  public abstract void setRecyclerItem(@Nullable CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler recyclerItem);

  @Nullable
  public CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler getRecyclerItem() {
    return mRecyclerItem;
  }

  @NonNull
  public static TitleWithRecyclerInstallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleWithRecyclerInstallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<TitleWithRecyclerInstallCardBinding>inflateInternal(inflater, R.layout.title_with_recycler_install_card, root, attachToRoot, component);
  }

  @NonNull
  public static TitleWithRecyclerInstallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleWithRecyclerInstallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so no parent layout parameters apply to the returned
    // root.
    return ViewDataBinding.<TitleWithRecyclerInstallCardBinding>inflateInternal(inflater, R.layout.title_with_recycler_install_card, null, false, component);
  }

  public static TitleWithRecyclerInstallCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleWithRecyclerInstallCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id, so view is expected to be the
    // root of an inflated title_with_recycler_install_card layout.
    return (TitleWithRecyclerInstallCardBinding)bind(component, view, R.layout.title_with_recycler_install_card);
  }
}
