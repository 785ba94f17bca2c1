/*
 * Stops the progress state and shows a password-delete-failure snackbar, leaving passwordManager
 * and the local password state untouched.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.R

internal fun TdOnlineBleAdditionalFeaturesPresenterImpl.showPasswordDeleteFailure() {

    /* Выключаем в интерфейсе все циклические процессы */
    setProgressState(false)

    view?.showSnackBar(R.string.password_delete_failure, null)
}
