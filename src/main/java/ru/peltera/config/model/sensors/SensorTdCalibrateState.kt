/*
 * Flags that a sensor needs calibrating when its full reading is out of proportion to its empty
 * reading, or when the current count lies more than 1000 outside that range.
 */
package ru.peltera.config.model.sensors

class SensorTdCalibrateState {
    var isNeededCalibrate: Boolean = false
        private set

    /**
     * A full reading counts as plausible from 1.3 to 2.2 times empty; for example, empty 1000 with
     * full 2500 exceeds 2200 and sets the flag.
     */
    fun update(empty: Long?, full: Long?, cnt: Int?) {
        isNeededCalibrate = if (empty == null || full == null || cnt == null) {
            false
        } else {
            full > empty * 2.2 ||
                    full < empty * 1.3 ||
                    cnt < empty - 1000 ||
                    cnt > full + 1000
        }
    }

    /**
     * The Int variant applies the same checks with a lower ratio bound of 1.2. Any null argument
     * clears the flag.
     */
    fun update(empty: Int?, full: Int?, cnt: Int?) {
        isNeededCalibrate = if (empty == null || full == null || cnt == null) {
            false
        } else {
            full > empty * 2.2 ||
                    full < empty * 1.2 ||
                    cnt < empty - 1000 ||
                    cnt > full + 1000
        }
    }
}
