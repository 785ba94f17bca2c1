package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

/**
 * Leaves the password state unchanged and shows a fixed, unlocalised message.
 */
internal fun TdOnlineBleAdditionalFeaturesPresenterImpl.showErrorResponse() {

    /* Выключаем в интерфейсе все циклические процессы */
    setProgressState(false)

    /* Уведомляем об ошибочном ответе */
    view?.showSnackBar("Error response")
}
