/*
 * Base binding for the et_with_recycler_install_card layout, holding direct references to nine of
 * its views and the bindable recyclerItem variable. Static inflate and bind methods create or
 * attach a binding for that layout, either with the default binding component or with one passed
 * in. The concrete subclass supplies setRecyclerItem and the view updates.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem;

public abstract class EtWithRecyclerInstallCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final ImageView ivEtInputDone;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvErrorEtInput;

  @NonNull
  public final TextView tvHintEditText;

  @NonNull
  public final TextView tvRecyclerTitle;

  @NonNull
  public final TextView tvRecyclerView;

  @Bindable
  protected CardViewInstallCardRecyclerItem.CardViewEtWithRecycler mRecyclerItem;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observable fields the
   * subclass will register; the views are stored as given.
   */
  protected EtWithRecyclerInstallCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnDelete, TextInputEditText etInput,
      ImageView ivEtInputDone, ImageView ivQuestion, RecyclerView recyclerView,
      TextView tvErrorEtInput, TextView tvHintEditText, TextView tvRecyclerTitle,
      TextView tvRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.etInput = etInput;
    this.ivEtInputDone = ivEtInputDone;
    this.ivQuestion = ivQuestion;
    this.recyclerView = recyclerView;
    this.tvErrorEtInput = tvErrorEtInput;
    this.tvHintEditText = tvHintEditText;
    this.tvRecyclerTitle = tvRecyclerTitle;
    this.tvRecyclerView = tvRecyclerView;
  }

  /**
   * Implementations assign mRecyclerItem and schedule a rebind; null is allowed.
   */
  public abstract void setRecyclerItem(
      @Nullable CardViewInstallCardRecyclerItem.CardViewEtWithRecycler recyclerItem);

  @Nullable
  public CardViewInstallCardRecyclerItem.CardViewEtWithRecycler getRecyclerItem() {
    return mRecyclerItem;
  }

  @NonNull
  public static EtWithRecyclerInstallCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil.setDefaultComponent to set DatabindingComponent.
   */
  @NonNull
  @Deprecated
  public static EtWithRecyclerInstallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id fixes which layout is inflated and which binding type comes back.
    return ViewDataBinding.<EtWithRecyclerInstallCardBinding>inflateInternal(inflater, R.layout.et_with_recycler_install_card, null, false, component);
  }

  @NonNull
  public static EtWithRecyclerInstallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil.setDefaultComponent to set DatabindingComponent.
   */
  @NonNull
  @Deprecated
  public static EtWithRecyclerInstallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EtWithRecyclerInstallCardBinding>inflateInternal(inflater, R.layout.et_with_recycler_install_card, root, attachToRoot, component);
  }

  @NonNull
  public static EtWithRecyclerInstallCardBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil.setDefaultComponent to set DatabindingComponent.
   */
  @NonNull
  @Deprecated
  public static EtWithRecyclerInstallCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from et_with_recycler_install_card, whose id is
    // passed to the lookup.
    return (EtWithRecyclerInstallCardBinding)bind(component, view, R.layout.et_with_recycler_install_card);
  }
}
