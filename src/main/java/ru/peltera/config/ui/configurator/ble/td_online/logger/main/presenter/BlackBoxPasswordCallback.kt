/*
 * A password callback that asks the presenter to fetch the black box for a set span of days and
 * hours and always returns false.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

internal class BlackBoxPasswordCallback(
   private val days: Int,
   private val hours: Int,
   private val presenter: TdOnlineBleLoggerPresenterImpl
) : (String) -> Boolean {

   override fun invoke(password: String): Boolean {
      // An all-zero span is raised to 0 days, 1 hour in the stored content and the view pickers,
      // and that one hour is requested.
      if (days == 0 && hours == 0) {
         presenter.screenContent.updatePickerDaysValue(0)
         presenter.screenContent.updatePickerHoursValue(1)
         presenter.view?.updatePickersValue(0, 1)
         presenter.sendCmdGetBlackBox(
            password,
            presenter.screenContent.daysAndHoursToMemoryBlockCount(days, 1)
         )
      } else {
         presenter.sendCmdGetBlackBox(
            password,
            presenter.screenContent.daysAndHoursToMemoryBlockCount(days, hours)
         )
      }
      return false
   }
}
