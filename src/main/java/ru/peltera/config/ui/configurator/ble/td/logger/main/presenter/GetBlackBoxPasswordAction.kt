/*
 * Invoked with the entered password, this requests the black box for the chosen period, converted
 * from days and hours into a memory block count. For example, 0 days and 0 hours is sent as 0 days
 * and 1 hour.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

internal class GetBlackBoxPasswordAction(
        private val days: Int,
        private val hours: Int,
        private val presenter: TdBleBlackBoxPresenterImpl) : (String) -> Boolean {

    override fun invoke(password: String): Boolean {

        // Нулевой период заменяется одним часом.
        if (days == 0 && hours == 0) {

            // Both screen content and view are updated, so the pickers show the substituted 0 days
            // and 1 hour.
            presenter.screenContent.updatePickerDaysValue(0)
            presenter.screenContent.updatePickerHoursValue(1)
            presenter.view?.apply {
                updatePickersValue(0, 1)
            }

            presenter.sendCmdGetBlackBox(
                    password,
                    presenter.screenContent.daysAndHoursToMemoryBlockCount(
                            days,
                            1
                    )
            )

        } else {
            presenter.sendCmdGetBlackBox(
                    password,
                    presenter.screenContent.daysAndHoursToMemoryBlockCount(
                            days,
                            hours
                    )
            )
        }

        // Both branches return false.
        return false
    }
}
