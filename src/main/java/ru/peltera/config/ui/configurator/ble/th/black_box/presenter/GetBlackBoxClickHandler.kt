/*
 * Click callback that takes a MAC address and requests the black box for the chosen days and
 * hours, which screen content converts to a memory block count.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

internal class GetBlackBoxClickHandler(
        private val days: Int,
        private val hours: Int,
        private val presenter: ThBleBlackBoxPresenterImpl
) : (String) -> Boolean {
    override fun invoke(mac: String): Boolean {
        // A zero range becomes one hour: days 0 and hours 0 set the pickers to 0 and 1, and the
        // count comes from daysAndHoursToMemoryBlockCount(0, 1).
        if (days == 0 && hours == 0) {
            val hoursFixed = 1

            presenter.screenContent.updatePickerDaysValue(0)
            presenter.screenContent.updatePickerHoursValue(hoursFixed)
            presenter.view?.updatePickersValue(0, hoursFixed)

            presenter.sendCmdGetBlackBox(mac,
                                         presenter.screenContent.daysAndHoursToMemoryBlockCount(days, hoursFixed)
            )
        } else {
            presenter.sendCmdGetBlackBox(mac, presenter.screenContent.daysAndHoursToMemoryBlockCount(days, hours))
        }
        return false
    }
}
