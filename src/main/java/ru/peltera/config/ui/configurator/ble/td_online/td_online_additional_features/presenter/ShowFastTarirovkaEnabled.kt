/*
 * Reports that fast tarirovka mode is on: it starts the app's countdown service with 30, shows a
 * success snackbar and clears progress.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.App
import ru.peltera.config.R

fun TdOnlineBleAdditionalFeaturesPresenterImpl.showFastTarirovkaEnabled() {
    App.getInstance().startCountDownService(30)
    this.view?.showSnackBar(R.string.fast_tarirovka_mode_enable_success, null)
    this.setProgressState(false)
}
