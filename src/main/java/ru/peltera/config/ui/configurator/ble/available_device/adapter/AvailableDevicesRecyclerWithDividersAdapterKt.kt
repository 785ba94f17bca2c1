/*
 * Holds the adapter's view-type integers, distinct values 1 to 12. They are returned by
 * getItemViewType and used by BleDeviceListVH.create.
 */
@file:JvmName("AvailableDevicesRecyclerWithDividersAdapterKt")

package ru.peltera.config.ui.configurator.ble.available_device.adapter

const val TYPE_EMPTY_INFO = 1

const val TYPE_TEXT_DIVIDER = 2

const val TYPE_TD_BLE = 3

const val TYPE_TL_BLE = 4

const val TYPE_DU_BLE = 5

const val TYPE_TH_BLE = 6

const val TYPE_TW_BLE = 7

const val TYPE_BS_BLE = 8

const val TYPE_I5_BLE = 9

const val TYPE_ID_TAG_BLE = 10

const val TYPE_TD_Q_BLE = 11

const val TYPE_TD_ONLINE_BLE = 12
