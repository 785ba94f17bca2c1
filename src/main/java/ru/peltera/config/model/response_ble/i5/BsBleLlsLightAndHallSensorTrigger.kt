/*
 * Sets indicator code 12, with light on the left and hall sensor trigger on the right.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.R

class BsBleLlsLightAndHallSensorTrigger : I5BleLlsCellParam(
        visualIndicatorCode = 12,
        leftField = R.string.light,
        rightField = R.string.hall_sensor_trigger
)
