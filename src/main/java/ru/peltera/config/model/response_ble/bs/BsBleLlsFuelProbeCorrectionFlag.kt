/*
 * Binds FUEL_PROBE_CORRECTION_FLAG_TP to a correction-flag title with empty_text as its second
 * title; offered only for TD_Q cells.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsFuelProbeCorrectionFlag : BsBleLlsCellParam(
    BsBleLlsCellConfig.FUEL_PROBE_CORRECTION_FLAG_TP,
    R.string.fuel_probe_correction_flag,
    R.string.empty_text
)
