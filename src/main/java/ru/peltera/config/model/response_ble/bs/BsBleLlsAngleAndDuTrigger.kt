/*
 * Binds the ANGLE_AND_DU_TRIGGER code to the angle and trigger titles.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsAngleAndDuTrigger : BsBleLlsCellParam(
    BsBleLlsCellConfig.ANGLE_AND_DU_TRIGGER, R.string.angle, R.string.trigger
)
