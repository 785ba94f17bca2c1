/*
 * Abstract data-binding class for the et_install_card layout, holding its input field, two icons
 * and two text views. It also keeps a bindable CardViewEt item, which a concrete subclass applies
 * to those views through setRecyclerItem. The inflate overloads without a component argument pass
 * DataBindingUtil's default component, and each overload ends in ViewDataBinding.inflateInternal.
 * bind casts the result of ViewDataBinding.bind for this layout.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem;

public abstract class EtInstallCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ImageView ivEtInputDone;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final TextView tvErrorEtInput;

  @NonNull
  public final TextView tvHintEditText;

  @Bindable
  protected CardViewInstallCardRecyclerItem.CardViewEt mRecyclerItem;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged; the five views
   * arrive already resolved from the caller.
   */
  protected EtInstallCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etInput, ImageView ivEtInputDone, ImageView ivQuestion,
      TextView tvErrorEtInput, TextView tvHintEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivEtInputDone = ivEtInputDone;
    this.ivQuestion = ivQuestion;
    this.tvErrorEtInput = tvErrorEtInput;
    this.tvHintEditText = tvHintEditText;
  }

  public abstract void setRecyclerItem(
      @Nullable CardViewInstallCardRecyclerItem.CardViewEt recyclerItem);

  @Nullable
  public CardViewInstallCardRecyclerItem.CardViewEt getRecyclerItem() {
    return mRecyclerItem;
  }

  @NonNull
  public static EtInstallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument fill in DataBindingUtil's default component, so
    // they behave like the deprecated ones called with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EtInstallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EtInstallCardBinding>inflateInternal(inflater, R.layout.et_install_card, root, attachToRoot, component);
  }

  @NonNull
  public static EtInstallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EtInstallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EtInstallCardBinding>inflateInternal(inflater, R.layout.et_install_card, null, false, component);
  }

  @NonNull
  public static EtInstallCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EtInstallCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which binding to build, and the cast relies on the view
    // having been inflated from et_install_card.
    return (EtInstallCardBinding)bind(component, view, R.layout.et_install_card);
  }
}
