package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Применяем к текущему состоянию презентера
 * состояние: ВВЕДЕН ВЕРНЫЙ ПАРОЛЬ
 *
 * @param event    событие с командой ввода пароля
 */
internal fun TdOnlineBleAdditionalFeaturesPresenterImpl.applyEnteredPassword(event: BleCommandEvent) {

    /* Выключаем в интерфейсе все циклические процессы */
    setProgressState(false)


    /* Разблокируем в интерфейсе нижележащие функции */
    passwordManager.changePasswordState(true)

    /* Сохраняем переданный в приложение пароль */
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)

    /* Запоминаем этот же пароль в локальных свойствах */
    setPasswordValue((event.command as BleCmdEnterPassword).password)

    /* Запоминаем состояние пароля в локальных свойствах */
    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)


    /* Уведомляем об успешном вводе пароля */
    view?.showSnackBar(R.string.password_is_enter, null)
}
