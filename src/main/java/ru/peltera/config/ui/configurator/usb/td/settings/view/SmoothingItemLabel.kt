/*
 * Spinner label binder for smoothing items that writes each item's title into the row TextView.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import android.widget.TextView
import ru.peltera.config.model.list_item.SpinnerTdUsbItem

object SmoothingItemLabel : (TextView, SpinnerTdUsbItem) -> Unit {
    override fun invoke(textView: TextView, item: SpinnerTdUsbItem) {
        textView.text = item.title
    }
}
