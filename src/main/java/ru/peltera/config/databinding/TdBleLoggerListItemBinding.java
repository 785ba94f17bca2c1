package ru.peltera.config.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for td_ble_logger_list_item, which the mapper knows; it binds no variable.
 */
public abstract class TdBleLoggerListItemBinding extends ViewDataBinding {
  protected TdBleLoggerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
