/*
 * Binds a spinner row by showing the item's title; MaxLevelSpinner uses it for both entries.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import android.widget.TextView
import ru.peltera.config.model.list_item.SpinnerTdUsbItem

object SpinnerItemLabel : (TextView, SpinnerTdUsbItem) -> Unit {
    override fun invoke(textView: TextView, item: SpinnerTdUsbItem) {
        textView.text = item.title
    }
}
