/*
 * Tells the user by snackbar that enabling fast tarirovka mode failed, and only afterwards turns
 * the progress state off.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.R

internal fun TdOnlineBleAdditionalFeaturesPresenterImpl.showFastTarirovkaModeEnableFailure() {
    view?.showSnackBar(R.string.fast_tarirovka_mode_enable_failure, null)

    /* Выключаем в интерфейсе циклический процесс */
    setProgressState(false)
}
