/*
 * Pairs the ladle-mode inclusion and shutdown delays with data-class value equality.
 */
package ru.peltera.config.data.usb

data class UsbDuDelayModeLadleResponse constructor (
    val delayInclusion: Int,
    val delayShutdown: Int
)
