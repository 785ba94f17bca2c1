/*
 * A no-op handler: invoking it changes no state and touches no view.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

class TdUsbSettingsPresenterImplHandleServiceCommandResponse5() {
    operator fun invoke() {
    }
}
