package ru.peltera.config.ui.configurator.usb.du_180.settings.adapter

import ru.peltera.config.model.sensors.DuMode

/**
 * The adapter requires this callback to be attached before any mode change.
 */
interface DuSettingsModeAdapterCallback {
    /**
     * Click on mode item
     */
    fun onModeClick(modeName: DuMode.Name)
    /**
     * Scroll to item of mode
     */
    fun smoothScrollTo(position: Int)
}
