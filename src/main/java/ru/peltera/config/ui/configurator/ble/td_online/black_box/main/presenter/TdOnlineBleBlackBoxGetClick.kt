/*
 * Builds a click handler that takes a password and requests black-box blocks for the chosen days
 * and hours.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

internal fun TdOnlineBleBlackBoxPresenterImpl.TdOnlineBleBlackBoxGetClick(
        days: Int, hours: Int
): (password: String) -> Boolean = { password ->
    when {
        // One nonzero field is enough. For example, 0 days and 5 hours sends the block count that
        // the screen content computes for (0, 5).
        days != 0 || hours != 0 -> {
            sendCmdGetBlackBox(password, screenContent.daysAndHoursToMemoryBlockCount(days, hours))
        }
        else -> {
            // An empty period falls back to one hour
            screenContent.updatePickerDaysValue(0)
            screenContent.updatePickerHoursValue(1)
            view?.updatePickersValue(0, 1)
            // Days is 0 in this branch, so this matches the picker values (0, 1) that were just
            // set.
            sendCmdGetBlackBox(password, screenContent.daysAndHoursToMemoryBlockCount(days, 1))
        }
    }
    false
}
