/*
 * Shows a mode spinner entry by setting the TextView's text from the SensorTdUsbMode title
 * resource.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import android.widget.TextView
import ru.peltera.config.model.sensors.SensorTdUsbMode

internal object ModeItemBinder : (TextView, SensorTdUsbMode) -> Unit {

    override fun invoke(textView: TextView, item: SensorTdUsbMode) {
        textView.setText(item.titleRes)
    }
}
