/*
 * Renders a mode spinner item by writing only its title into the given TextView.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import android.widget.TextView

import ru.peltera.config.model.list_item.SpinnerTdUsbItem

internal object ModeItemText : (TextView, SpinnerTdUsbItem) -> Unit {
    override fun invoke(textView: TextView, item: SpinnerTdUsbItem) {
        textView.text = item.title
    }
}
