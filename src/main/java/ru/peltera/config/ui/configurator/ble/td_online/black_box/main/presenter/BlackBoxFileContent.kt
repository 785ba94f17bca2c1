/*
 * Joins black-box lines into one buffer, with a line break after each line.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

internal fun blackBoxFileContent(blackBoxEntities: List<String>): StringBuilder {
    val builder = StringBuilder()
    blackBoxEntities.forEach {
        builder.appendLine(it)
    }
    return builder
}
