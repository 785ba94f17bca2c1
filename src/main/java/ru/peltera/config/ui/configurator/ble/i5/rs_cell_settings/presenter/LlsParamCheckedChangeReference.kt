package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.model.response_ble.i5.I5BleLlsCellParam

/**
 * Специальный класс для обработки изменения состояния чекбокса
 * */
class LlsParamCheckedChangeReference(private val presenter: I5RsSettingsPresenterImpl) :
    (I5BleLlsCellParam, Boolean) -> Unit {

    /**
     * p1 is the parameter and p2 the checkbox state, both passed on unchanged.
     */
    override fun invoke(p1: I5BleLlsCellParam, p2: Boolean) {
        presenter.onLlsParamCheckedChange(p1, p2)
    }
}
