/*
 * A closed set of seven device kinds as singleton objects, so a when over SpecificDeviceData can
 * be exhaustive without an else branch.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state

sealed class SpecificDeviceData{
    object Container: SpecificDeviceData()
    object AngleControl: SpecificDeviceData()
    object VerticalInclinometer: SpecificDeviceData()
    object HorizontalInclinometer: SpecificDeviceData()
    object Plow: SpecificDeviceData()
    object Bucket: SpecificDeviceData()
    object Transportation: SpecificDeviceData()
}
