/*
 * Tracks a yes/no flag and reports on each non-null value after the first. The first value after
 * reset is only remembered.
 */
package ru.peltera.config.internal.manager

class BleUssManager(
    private var onChangeStableStateCallback: ((Boolean) -> Unit)? = null,
) {

    private var isCurrentValue: Boolean? = null

    fun reset() {
        isCurrentValue = null
    }

    fun add(isNewCntValue: Boolean?) {
        if (isNewCntValue == null) {
            return
        }

        // A repeat posts true. A change posts the new value, so false to true reports true.
        isCurrentValue?.let {
            when (it == isNewCntValue) {
                true -> postNewStableState(true)
                else -> postNewStableState(isNewCntValue)
            }
        }

        isCurrentValue = isNewCntValue
    }

    private fun postNewStableState(state: Boolean) {
        onChangeStableStateCallback?.invoke(state)
    }

}
