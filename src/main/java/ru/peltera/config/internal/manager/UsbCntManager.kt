/*
 * Judges the stability of counter readings against a sliding window of the last itemsCount values.
 * Each non-null reading is appended. Once the window is full, the oldest value is dropped, and the
 * callback gets whether the newest reading is within 1% of the window's integer average.
 */
package ru.peltera.config.internal.manager

import timber.log.Timber

class UsbCntManager(
    private val itemsCount: Int,
    private val callback: ((Boolean) -> Unit),
) {

    private val items = mutableListOf<Int>()

    fun add(newItem: Int?) {
        if (newItem == null) return
        items.add(newItem)
        // No callback fires before itemsCount readings arrive. Each add drops at most one item,
        // which keeps the size at itemsCount.
        if (items.size >= itemsCount) {
            if (items.size > itemsCount) {
                items.removeAt(0)
            }
            callback.invoke(mathStableOrNotStable(newItem, getAverage()))
        }
    }

    fun clear() {
        items.clear()
    }

    private fun getAverage(): Int {
        Timber.d("itemsSize = ${items.size}")
        val sum = items.map { it }.sum()
        // Integer division truncates, so 100, 101, 101 with itemsCount 3 sums to 302 and averages
        // 100.
        val average = sum / itemsCount
        Timber.d("average = $average")
        return average
    }

    private fun mathStableOrNotStable(newCnt: Int, average: Int): Boolean {
        // A zero average is reported as not stable, which avoids dividing by zero.
        if (average == 0) return false
        val delta = Math.abs(newCnt - average)
        val result = delta / average.toDouble()
        Timber.d("newCnt = $newCnt")
        Timber.d("average = $average")
        Timber.d("algoritm result = $result")
        val resultPercent = result * 100
        // With an average of 100, a reading of 101 gives 1% and is stable, while 102 gives 2% and
        // is not.
        return 0 <= resultPercent && resultPercent <= 1
    }
}
