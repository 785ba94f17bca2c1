package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

// Handler for the error state of the first value
internal class FirstErrorHandler(private val isErrorFirst: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Both true and false are forwarded as-is; nothing is kept here.
        isErrorFirst(value)
    }
}
