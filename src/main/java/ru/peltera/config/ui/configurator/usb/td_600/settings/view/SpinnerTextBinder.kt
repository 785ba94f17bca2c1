/*
 * Renders a spinner item by showing its title in the given TextView, e.g. "4095".
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import android.widget.TextView
import ru.peltera.config.model.list_item.SpinnerTdUsbItem

internal object SpinnerTextBinder : (TextView, SpinnerTdUsbItem) -> Unit {

    override fun invoke(textView: TextView, item: SpinnerTdUsbItem) {
        textView.setText(item.title)
    }
}
