package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

/**
 * Label of the apply button of the iBeacon card.
 */
internal const val SET_PARAMETER = "Save"
