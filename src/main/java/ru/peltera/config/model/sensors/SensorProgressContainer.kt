/*
 * Counts outstanding show requests so that progressState stays true until every showProgress call
 * is matched by a hideProgress call. Extra hides are clamped at zero.
 */
package ru.peltera.config.model.sensors

class SensorProgressContainer(initProgressState : Boolean) {
    var progressState = initProgressState
        private set

    private var count = 0

    // инкремент
    fun showProgress() {
        count++
        controlProgress()
    }

    // декремент
    fun hideProgress() {
        count--
        if (count < 0) {
            count = 0
        }
        controlProgress()
    }
    
    private fun controlProgress() {
        progressState = (count > 0)
    }
}
