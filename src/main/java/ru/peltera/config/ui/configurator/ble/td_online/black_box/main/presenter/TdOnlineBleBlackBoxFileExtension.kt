/*
 * A lambda that returns the black-box file extension; invoke it to get the string.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

internal val TdOnlineBleBlackBoxFileExtension = { "wln" }
