package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import ru.peltera.config.R

private fun I5BleCellSettingsPresenterImpl.showSuccess(){
    view?.showSnackBar(R.string.successfully)
    communicatedWithSensorState = false
    // Only the communication flag is cleared; progress state stays unchanged.
    startAutoUpdateData()
}
