package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

/**
 * Action that call if password sent to sensor
 */
class ControlPasswordAlreadyEntered(private val onAlreadyEntered: (String) -> Unit) : (String) -> Boolean {
    /**
     * Returns false, unlike ControlPasswordNeeded, since no dialog is shown here.
     */
    override fun invoke(password: String): Boolean {
        onAlreadyEntered.invoke(password)
        return false
    }
}
