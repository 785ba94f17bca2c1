package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager

/**
 * Применяем к текущему состоянию презентера
 * состояние: ОШИБКА УСТАНОВКИ ПАРОЛЯ
 */
internal fun TdOnlineBleAdditionalFeaturesPresenterImpl.applyPasswordInstallFailure() {

    /* Выключаем в интерфейсе все циклические процессы */
    setProgressState(false)


    /* Блокируем в интерфейсе нижележащие функции */
    passwordManager.changePasswordState(false)

    /* Сбрасываем сохранённый в приложении пароль */
    passwordManager.changePassword("")

    /* Сбрасываем пароль в локальных свойствах */
    setPasswordValue(null)

    /* Запоминаем в локальных свойствах, что пароль не создан, и мы получили
    * ошибку при попытке его создания */
    setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)

    // A failed install locks the features and returns the state to NEEDED_CREATE, unlike a wrong
    // password, so the user is offered password creation again.
    view?.showSnackBar(R.string.password_install_failure, null)
}
