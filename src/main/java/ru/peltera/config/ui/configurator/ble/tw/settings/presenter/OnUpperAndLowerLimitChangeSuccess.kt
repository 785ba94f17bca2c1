/*
 * Applies confirmed upper and lower limits from a BleCmdTWChangeUpperLimitAndLowerLimit command to
 * screenContent and the view, then hides progress, confirms with a snackbar and resumes
 * auto-update.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.tw.BleCmdTWChangeUpperLimitAndLowerLimit
import ru.peltera.config.model.events.BleCommandEvent

/**
 * При успешном изменении верхнего и нижнего пределов
 * @param event Телеметрия об изменении параметра
 */
internal fun TwBleSettingsPresenterImpl.onUpperAndLowerLimitChangeSuccess(event: BleCommandEvent) {

    // Every cast here assumes the event's command has this type; any other command throws
    // ClassCastException before any state changes.
    screenContent.updateScreenContentForUpperAndLower((event.command as BleCmdTWChangeUpperLimitAndLowerLimit).upperLimit,
                                                      (event.command as BleCmdTWChangeUpperLimitAndLowerLimit).lowerLimit)
    view?.setUpperLimitValue((event.command as BleCmdTWChangeUpperLimitAndLowerLimit).upperLimit)
    view?.setLowerLimitValue((event.command as BleCmdTWChangeUpperLimitAndLowerLimit).lowerLimit)
    setProgressState(false)
    view?.showSnackBar(R.string.parameter_change_successfully, null)
    startAutoUpdateOptionalData()
}
