/*
 * Binds LLS cell type id 12 to the light and hall-sensor-trigger string resources through the base
 * constructor.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsLightAndHallSensorTrigger : BsBleLlsCellParam(
    cellTypeId = 12,
    cellDescriptionId = R.string.light,
    cellUnitDescriptionId = R.string.hall_sensor_trigger
)
