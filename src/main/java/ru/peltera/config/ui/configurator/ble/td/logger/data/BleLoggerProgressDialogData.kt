/*
 * Groups the observable progress value, progress text and package size that a data-bound progress
 * dialog displays.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.data

import androidx.databinding.ObservableField

class BleLoggerProgressDialogData(
    val progressValue: ObservableField<Int>,
    val progressText: ObservableField<String>,
    val packageSize: ObservableField<String>
)
