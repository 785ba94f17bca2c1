package ru.peltera.config.ui.configurator.usb.td_600.settings.presenter

/**
 * Response that needs no handling
 */
internal suspend fun noOpResponse() {
}
