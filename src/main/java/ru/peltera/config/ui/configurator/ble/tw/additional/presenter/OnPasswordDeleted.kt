package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.R

// As on the additional-features screen: a deleted password is forgotten here too.
internal fun TwBleAdditionalPresenterImpl.onPasswordDeleted() {
    setProgressState(false)
    passwordManager.changePasswordState(false)
    passwordManager.changePassword("")
    view?.showSnackBar(R.string.password_delete_successfully, null)
}

internal fun TwBleAdditionalPresenterImpl.onPasswordDeleteFailed() {
    setProgressState(false)
    view?.showSnackBar(R.string.password_delete_failure, null)
}
