package ru.peltera.config.ui.configurator.ble.available_device.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Info cards to describe some information depending on the situation
 *
 * @param title resource id for get a title of [EmptyInfo] view
 */
internal data class EmptyInfo(
    @DrawableRes val id: Int,
    @StringRes val title: Int
) : BleDeviceList
