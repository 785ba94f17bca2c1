/*
 * Sealed marker for every adapter row: devices, text dividers and placeholders.
 */
package ru.peltera.config.ui.configurator.ble.available_device.adapter

sealed interface BleDeviceList
