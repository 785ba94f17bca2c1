/*
 * Tracks whether a level reading is stable and whether it reports a fault. The level codes 6500
 * and 7000 map to pipe-break and short-circuit messages. A max level of 64999 turns off fault
 * detection.
 */
package ru.peltera.config.model.sensors

import ru.peltera.config.R

class SensorTdStableAndErrorState {

    /**
     * Stays null until updateStableState is first called.
     */
    var isStable: Boolean? = null
        private set
    var haveError: Boolean = false
        private set
    var errorStringRes: Int? = null

    fun updateStableState(state: Boolean) {
        this.isStable = state
    }

    fun updateLevel(newLevel: Int?, maxLevel: Int) {
        // With maxLevel 64999, the error is cleared whatever the level is.
        if (maxLevel == 64999) {
            haveError = false
            errorStringRes = null
        } else {
            if (newLevel == 6500 || newLevel == 7000) {
                haveError = true
                errorStringRes = when (newLevel) {
                    6500 -> R.string.pipe_break
                    7000 -> R.string.short_circuit
                    else -> null
                }
            } else {
                haveError = false
                errorStringRes = null
            }
        }
    }
}
