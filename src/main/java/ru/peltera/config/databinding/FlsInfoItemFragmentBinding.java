/*
 * Declares typed handles to the views of the fls_info_item_fragment layout, together with a
 * bindable FlsInfoItemViewModel, on top of the data binding library's ViewDataBinding. The class
 * is abstract, so instances come from inflateInternal or the protected ViewDataBinding.bind, which
 * return a subclass that implements setViewModel. Each inflate and bind overload without a
 * component argument forwards to its deprecated counterpart with
 * DataBindingUtil.getDefaultComponent(). As a result, the layout id appears only in the three
 * calls that reach the library. The view fields are final and set once in the constructor, while
 * mViewModel is replaced on each setViewModel call.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.FlsInfoItemViewModel;

public abstract class FlsInfoItemFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAttachTarirTable;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final FrameLayout btnNextContainer;

  @NonNull
  public final MaterialButton btnOpenTarirFile;

  @NonNull
  public final ImageView btnRemoveTarirFile;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etInputAdditionalInfo;

  @NonNull
  public final EditText etInputStampNumber1;

  @NonNull
  public final EditText etInputStampNumber2;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final RecyclerView installLocationRecyclerView;

  @NonNull
  public final ImageView ivEtInputAdditionalInfoDone;

  @NonNull
  public final ImageView ivEtInputDone;

  @NonNull
  public final ImageView ivEtInputStampNumber1Done;

  @NonNull
  public final ImageView ivEtInputStampNumber2Done;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivQuestionAdditionalInfo;

  @NonNull
  public final ImageView ivQuestionInstallLocation;

  @NonNull
  public final ImageView ivQuestionStampNumber1;

  @NonNull
  public final ImageView ivQuestionStampNumber2;

  @NonNull
  public final ImageView ivQuestionTarirovka;

  @NonNull
  public final Spinner spinnerSensorModel;

  @NonNull
  public final RecyclerView stamp1RecyclerView;

  @NonNull
  public final RecyclerView stamp2RecyclerView;

  @NonNull
  public final TextView tvErrorEtAdditionalInfo;

  @NonNull
  public final TextView tvErrorEtInput;

  @NonNull
  public final TextView tvErrorEtInputStampNumber1;

  @NonNull
  public final TextView tvErrorEtInputStampNumber2;

  @NonNull
  public final TextView tvErrorRecyclerView;

  @NonNull
  public final TextView tvHintAdditionalInfo;

  @NonNull
  public final TextView tvHintEditText;

  @NonNull
  public final TextView tvHintStampNumber1;

  @NonNull
  public final TextView tvHintStampNumber2;

  @NonNull
  public final TextView tvNumberEtInput;

  @NonNull
  public final TextView tvRecyclerTitle;

  @NonNull
  public final TextView tvTarirovkaTitle;

  @Bindable
  protected FlsInfoItemViewModel mViewModel;

  /**
   * Meant for subclasses only; it hands _bindingComponent, _root and _localFieldCount to
   * ViewDataBinding unchanged, then stores each view in its final field.
   */
  protected FlsInfoItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAttachTarirTable, MaterialButton btnNext, FrameLayout btnNextContainer,
      MaterialButton btnOpenTarirFile, ImageView btnRemoveTarirFile, EditText etInput,
      EditText etInputAdditionalInfo, EditText etInputStampNumber1, EditText etInputStampNumber2,
      Guideline guidelineCenter, RecyclerView installLocationRecyclerView,
      ImageView ivEtInputAdditionalInfoDone, ImageView ivEtInputDone,
      ImageView ivEtInputStampNumber1Done, ImageView ivEtInputStampNumber2Done,
      ImageView ivQuestion, ImageView ivQuestionAdditionalInfo,
      ImageView ivQuestionInstallLocation, ImageView ivQuestionStampNumber1,
      ImageView ivQuestionStampNumber2, ImageView ivQuestionTarirovka, Spinner spinnerSensorModel,
      RecyclerView stamp1RecyclerView, RecyclerView stamp2RecyclerView,
      TextView tvErrorEtAdditionalInfo, TextView tvErrorEtInput,
      TextView tvErrorEtInputStampNumber1, TextView tvErrorEtInputStampNumber2,
      TextView tvErrorRecyclerView, TextView tvHintAdditionalInfo, TextView tvHintEditText,
      TextView tvHintStampNumber1, TextView tvHintStampNumber2, TextView tvNumberEtInput,
      TextView tvRecyclerTitle, TextView tvTarirovkaTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAttachTarirTable = btnAttachTarirTable;
    this.btnNext = btnNext;
    this.btnNextContainer = btnNextContainer;
    this.btnOpenTarirFile = btnOpenTarirFile;
    this.btnRemoveTarirFile = btnRemoveTarirFile;
    this.etInput = etInput;
    this.etInputAdditionalInfo = etInputAdditionalInfo;
    this.etInputStampNumber1 = etInputStampNumber1;
    this.etInputStampNumber2 = etInputStampNumber2;
    this.guidelineCenter = guidelineCenter;
    this.installLocationRecyclerView = installLocationRecyclerView;
    this.ivEtInputAdditionalInfoDone = ivEtInputAdditionalInfoDone;
    this.ivEtInputDone = ivEtInputDone;
    this.ivEtInputStampNumber1Done = ivEtInputStampNumber1Done;
    this.ivEtInputStampNumber2Done = ivEtInputStampNumber2Done;
    this.ivQuestion = ivQuestion;
    this.ivQuestionAdditionalInfo = ivQuestionAdditionalInfo;
    this.ivQuestionInstallLocation = ivQuestionInstallLocation;
    this.ivQuestionStampNumber1 = ivQuestionStampNumber1;
    this.ivQuestionStampNumber2 = ivQuestionStampNumber2;
    this.ivQuestionTarirovka = ivQuestionTarirovka;
    this.spinnerSensorModel = spinnerSensorModel;
    this.stamp1RecyclerView = stamp1RecyclerView;
    this.stamp2RecyclerView = stamp2RecyclerView;
    this.tvErrorEtAdditionalInfo = tvErrorEtAdditionalInfo;
    this.tvErrorEtInput = tvErrorEtInput;
    this.tvErrorEtInputStampNumber1 = tvErrorEtInputStampNumber1;
    this.tvErrorEtInputStampNumber2 = tvErrorEtInputStampNumber2;
    this.tvErrorRecyclerView = tvErrorRecyclerView;
    this.tvHintAdditionalInfo = tvHintAdditionalInfo;
    this.tvHintEditText = tvHintEditText;
    this.tvHintStampNumber1 = tvHintStampNumber1;
    this.tvHintStampNumber2 = tvHintStampNumber2;
    this.tvNumberEtInput = tvNumberEtInput;
    this.tvRecyclerTitle = tvRecyclerTitle;
    this.tvTarirovkaTitle = tvTarirovkaTitle;
  }

  /**
   * Implemented by the subclass, which is expected to store the model in mViewModel; the
   * annotation allows null, which clears the model.
   */
  public abstract void setViewModel(@Nullable FlsInfoItemViewModel viewModel);

  /**
   * Returns null until setViewModel has been given a model, or after it has been given null.
   */
  @Nullable
  public FlsInfoItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument overload, with whatever default component DataBindingUtil currently
   * holds, which may be null if none was set.
   */
  @NonNull
  public static FlsInfoItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FlsInfoItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fls_info_item_fragment into root, attaches it when
    // attachToRoot is true, and returns the binding for the inflated layout, typed here as this
    // class.
    return ViewDataBinding.<FlsInfoItemFragmentBinding>inflateInternal(inflater, R.layout.fls_info_item_fragment, root, attachToRoot, component);
  }

  /**
   * Produces a detached binding: the chain ends in a call with a null parent and false, so the
   * caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FlsInfoItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FlsInfoItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means no container layout params are applied and nothing is
    // attached.
    return ViewDataBinding.<FlsInfoItemFragmentBinding>inflateInternal(inflater, R.layout.fls_info_item_fragment, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout, using the default component.
   */
  @NonNull
  public static FlsInfoItemFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FlsInfoItemFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the protected static ViewDataBinding.bind with the expected layout id; the cast
    // assumes the view was inflated from fls_info_item_fragment, so the result is this binding
    // type.
    return (FlsInfoItemFragmentBinding)bind(component, view, R.layout.fls_info_item_fragment);
  }
}
