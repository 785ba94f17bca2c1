/*
 * Declares the REQUEST_CAMERA request code, visible from Java as BleQrScanActivityKt.
 */
@file:JvmName("BleQrScanActivityKt")

package ru.peltera.config.ui.configurator.ble.qr_code_connect

const val REQUEST_CAMERA = 11
