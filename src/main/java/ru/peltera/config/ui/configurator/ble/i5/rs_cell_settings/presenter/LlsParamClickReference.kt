/*
 * Function object that forwards a clicked LLS parameter to the presenter's onLlsParamClick, so it
 * can be passed where a plain function is expected.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.model.response_ble.i5.I5BleLlsCellParam

/**
 * Специальный класс для обработки нажатия на параметр ЛЛС
 * */
class LlsParamClickReference(private val presenter: I5RsSettingsPresenterImpl) :
    (I5BleLlsCellParam) -> Unit {
    override fun invoke(llsParam: I5BleLlsCellParam) {
        presenter.onLlsParamClick(llsParam = llsParam)
    }
}
