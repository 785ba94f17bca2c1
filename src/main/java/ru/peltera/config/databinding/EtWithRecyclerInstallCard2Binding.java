/*
 * Declares the binding for the et_with_recycler_install_card_2 layout. It exposes four child views
 * as final fields and holds a bindable CardViewEtWithRecycler item. setRecyclerItem is abstract,
 * so a concrete subclass decides how storing the item refreshes the views. The static inflate and
 * bind overloads resolve the layout id and component the same way as the other layout bindings,
 * returning this type.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem;

public abstract class EtWithRecyclerInstallCard2Binding extends ViewDataBinding {

  @NonNull
  public final TextInputEditText etTransportModel;

  @NonNull
  public final ImageView ivFioCheckDone;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout tilTransportModel;

  /**
   * Written only through a subclass's setRecyclerItem. getRecyclerItem returns it unchanged and
   * gives null before any item is set.
   */
  @Bindable
  protected CardViewInstallCardRecyclerItem.CardViewEtWithRecycler mRecyclerItem;

  protected EtWithRecyclerInstallCard2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etTransportModel, ImageView ivFioCheckDone, RecyclerView recyclerView,
      TextInputLayout tilTransportModel) {
    // The subclass passes in views it has already located, and they are stored once because the
    // fields are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.etTransportModel = etTransportModel;
    this.ivFioCheckDone = ivFioCheckDone;
    this.recyclerView = recyclerView;
    this.tilTransportModel = tilTransportModel;
  }

  public abstract void setRecyclerItem(@Nullable CardViewInstallCardRecyclerItem.CardViewEtWithRecycler recyclerItem);

  @Nullable
  public CardViewInstallCardRecyclerItem.CardViewEtWithRecycler getRecyclerItem() {
    return mRecyclerItem;
  }

  @NonNull
  public static EtWithRecyclerInstallCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EtWithRecyclerInstallCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads land here or in the two-argument form, always with
    // R.layout.et_with_recycler_install_card_2.
    return ViewDataBinding.inflateInternal(inflater, R.layout.et_with_recycler_install_card_2, root, attachToRoot, component);
  }

  @NonNull
  public static EtWithRecyclerInstallCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EtWithRecyclerInstallCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.et_with_recycler_install_card_2, null, false, component);
  }

  public static EtWithRecyclerInstallCard2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EtWithRecyclerInstallCard2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind producing the binding registered for this layout id.
    return (EtWithRecyclerInstallCard2Binding)bind(component, view, R.layout.et_with_recycler_install_card_2);
  }
}
