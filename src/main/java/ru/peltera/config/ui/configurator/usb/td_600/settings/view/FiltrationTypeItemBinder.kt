/*
 * Shows a filtration-type spinner entry by putting the item's title into the given TextView;
 * FiltrationTypeSpinner passes it to its adapter.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import android.widget.TextView
import ru.peltera.config.model.list_item.SpinnerTdUsbItem

internal object FiltrationTypeItemBinder : (TextView, SpinnerTdUsbItem) -> Unit {

    override fun invoke(textView: TextView, item: SpinnerTdUsbItem) {
        textView.setText(item.title)
    }
}
