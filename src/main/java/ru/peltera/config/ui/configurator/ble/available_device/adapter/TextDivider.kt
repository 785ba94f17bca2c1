package ru.peltera.config.ui.configurator.ble.available_device.adapter

import androidx.annotation.StringRes

/**
 * Text divider in the list of devices
 *
 * @param title resource id for get a title of [TextDivider] view
 */
internal data class TextDivider(
    @StringRes val title: Int
) : BleDeviceList
