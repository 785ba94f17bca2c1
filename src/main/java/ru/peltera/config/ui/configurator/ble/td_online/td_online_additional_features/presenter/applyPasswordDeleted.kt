package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager

/**
 * Применяем к текущему состоянию презентера
 * состояние: ПАРОЛЬ УДАЛЕН
 */
internal fun TdOnlineBleAdditionalFeaturesPresenterImpl.applyPasswordDeleted() {

    /* Выключаем в интерфейсе все циклические процессы */
    setProgressState(false)


    /* Блокируем в интерфейсе нижележащие функции */
    passwordManager.changePasswordState(false)

    /* Сбрасываем сохранённый в приложении пароль */
    passwordManager.changePassword("")

    /* Сбрасываем пароль в локальных свойствах */
    setPasswordValue(null)

    /* Запоминаем в локальных свойствах, что пароль не создан */
    setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)


    /* Уведомляем об успешном удалении пароля */
    view?.showSnackBar(R.string.password_delete_successfully, null)
}
