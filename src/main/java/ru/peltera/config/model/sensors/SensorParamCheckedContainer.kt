/*
 * Tracks an edited value against its original to drive a change marker. checkedVisible is true
 * only while currentValue differs from a non-null originalValue, and isParamChanged compares the
 * two directly.
 */
package ru.peltera.config.model.sensors

class SensorParamCheckedContainer<T>(initValue : T) {

    /**
     * Assigning this also overwrites currentValue, so loading a new original discards any pending
     * edit.
     */
    var originalValue: T = initValue
        set(value) {
            field = value
            currentValue = value
            checkedVisible = false
            checkedState = false
        }
    var currentValue: T = initValue
        set(value) {
            field = value
            // With no original, no change is flagged, e.g. original null and current 5 leaves
            // checkedVisible false while isParamChanged is true.
            if (originalValue == null) {
                checkedVisible = false
                checkedState = false
            } else if (value != originalValue) {
                checkedVisible = true
                checkedState = false
            } else {
                checkedVisible = false
                checkedState = false
            }
        }

    var checkedVisible = false
        private set
    var checkedState = false
        private set

    val isParamChanged: Boolean
        get() = currentValue != originalValue

    fun makeCurrentValueAsOriginal() {
        originalValue = currentValue
        checkedVisible = false
        checkedState = false
    }

    fun returnToOriginalState() {
        currentValue = originalValue
        checkedVisible = false
        checkedState = false
    }
}
