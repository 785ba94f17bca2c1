/*
 * Declares the typed view fields and view-model slot of the data binding for
 * additional_information_fragment; setViewModel is left abstract for a concrete subclass. Every
 * inflate and bind overload forwards to ViewDataBinding with this layout's ID. Each uses
 * DataBindingUtil's default component unless a component is passed, so callers get the same
 * binding type whichever entry point they choose.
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
import ru.peltera.config.ui.configurator.install_card.additional_information.AdditionalInformationViewModel;

public abstract class AdditionalInformationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAddSensor;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final FrameLayout btnNextContainer;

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
   * Protected so a subclass's setViewModel can store the model; getViewModel returns null until
   * one has been stored.
   */
  @Bindable
  protected AdditionalInformationViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to the base class, which uses it for the observable values
   * this binding tracks. The views are found by the caller and only stored here.
   */
  protected AdditionalInformationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnAddSensor, MaterialButton btnNext,
      FrameLayout btnNextContainer, Guideline guidelineEnd, Guideline guidelineStart,
      NestedScrollView nestedScrollView, FrameLayout progressContainer, RecyclerView recyclerView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddSensor = btnAddSensor;
    this.btnNext = btnNext;
    this.btnNextContainer = btnNextContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.nestedScrollView = nestedScrollView;
    this.progressContainer = progressContainer;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * Declared abstract so callers can hand over a model without knowing the concrete binding class.
   */
  public abstract void setViewModel(@Nullable AdditionalInformationViewModel viewModel);

  @Nullable
  public AdditionalInformationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdditionalInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdditionalInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by this ID and returns its binding; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<AdditionalInformationFragmentBinding>inflateInternal(inflater, R.layout.additional_information_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AdditionalInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdditionalInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is not attached to anything.
    return ViewDataBinding.<AdditionalInformationFragmentBinding>inflateInternal(inflater, R.layout.additional_information_fragment, null, false, component);
  }

  @NonNull
  public static AdditionalInformationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdditionalInformationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding, and view is
    // expected to be the root of this layout.
    return (AdditionalInformationFragmentBinding)bind(component, view, R.layout.additional_information_fragment);
  }
}
