/*
 * Turns a stream of counter readings into stability signals by comparing each reading with the one
 * before it. Null readings are ignored. The first reading after creation or reset only stores a
 * value. Each later reading invokes the callback with true when it equals the previous value or
 * falls within tolerance of it.
 */
package ru.peltera.config.internal.manager

import timber.log.Timber

class BleCntManager(
    private var onChangeStableStateCallback: ((Boolean) -> Unit)? = null,
) {

    private var currentCnt: Int? = null

    fun reset() {
        currentCnt = null
    }

    fun add(newCntValue: Int?) {
        Timber.d("currentCnt = $currentCnt")
        Timber.d("newCnt = $newCntValue")

        if (newCntValue == null) {
            return
        }

        // No callback fires until a previous value exists.
        currentCnt?.let {
            when (it == newCntValue) {
                true -> postNewStableState(true)
                else -> postNewStableState(mathStableOrNotStable(it, newCntValue))
            }
        }

        currentCnt = newCntValue
    }

    private fun postNewStableState(state: Boolean) {
        onChangeStableStateCallback?.invoke(state)
    }

    private fun mathStableOrNotStable(currentCnt: Int, newCnt: Int): Boolean {
        val delta = Math.abs(currentCnt - newCnt)
        // The relative change, scaled by 10,000, must be at most 1. From 10000 to 10001 gives 1
        // and is stable, while 10000 to 10002 gives 2 and is not. A previous 0 followed by a
        // different value divides to infinity, so it is not stable.
        val result = delta / currentCnt.toDouble()
        val resultPercent = result * 100 * 100
        return 0 <= resultPercent && resultPercent <= 1
    }
}
