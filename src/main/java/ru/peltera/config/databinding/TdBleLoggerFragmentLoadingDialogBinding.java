/*
 * Declares the public surface of the download-progress dialog binding: the stop button, the
 * bindable data variable and static factories. The factories inflate or bind the layout with
 * DataBindingUtil's default component. The concrete subclass implements setData and the binding
 * itself.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.ble.td.logger.data.BleLoggerProgressDialogData;

/**
 * Binding for td_ble_logger_fragment_loading_dialog: the progress of a black-box download.
 */
public abstract class TdBleLoggerFragmentLoadingDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStop;

  @Bindable
  protected BleLoggerProgressDialogData mData;

  /**
   * The subclass passes in how many local fields it observes and the stop button it mapped from
   * the layout.
   */
  protected TdBleLoggerFragmentLoadingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnStop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStop = btnStop;
  }

  public abstract void setData(@Nullable BleLoggerProgressDialogData data);

  @Nullable
  public BleLoggerProgressDialogData getData() {
    return mData;
  }

  @NonNull
  public static TdBleLoggerFragmentLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates this layout and returns its binding, typed as this class.
    return ViewDataBinding.<TdBleLoggerFragmentLoadingDialogBinding>inflateInternal(inflater, R.layout.td_ble_logger_fragment_loading_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TdBleLoggerFragmentLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must place the root view itself.
    return inflate(inflater, null, false);
  }

  public static TdBleLoggerFragmentLoadingDialogBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the cast assumes the view comes from this layout.
    return (TdBleLoggerFragmentLoadingDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.td_ble_logger_fragment_loading_dialog);
  }
}
