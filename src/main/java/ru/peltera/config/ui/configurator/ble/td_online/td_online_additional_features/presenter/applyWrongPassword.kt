package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager

/**
 * Применяем к текущему состоянию презентера
 * состояние: ВВЕДЕН НЕВЕРНЫЙ ПАРОЛЬ
 */
internal fun TdOnlineBleAdditionalFeaturesPresenterImpl.applyWrongPassword() {

    /* Выключаем в интерфейсе все циклические процессы */
    setProgressState(false)


    // The stored and local passwords are cleared and the state is set to NEEDED_ENTER, so the user
    // is prompted to enter a password, not create one.
    passwordManager.changePasswordState(true)

    /* Сбрасываем сохранённый в приложении пароль */
    passwordManager.changePassword("")

    /* Сбрасываем пароль в локальных свойствах */
    setPasswordValue(null)

    /* Запоминаем в локальных свойствах, что пароль не введен и его нужно ввести */
    setPasswordState(PasswordManager.PasswordState.NEEDED_ENTER)

    view?.showSnackBar(R.string.enter_wrong_password, null)
}
