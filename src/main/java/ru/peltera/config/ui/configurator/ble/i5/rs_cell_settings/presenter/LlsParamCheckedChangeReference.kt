package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.model.response_ble.i5.I5BleLlsCellParam

/**
 * Специальный класс для обработки изменения состояния чекбокса
 * */
class LlsParamCheckedChangeReference(private val presenter: I5RsSettingsPresenterImpl) :
    (I5BleLlsCellParam, Boolean) -> Unit {

    /**
     * The parameter and the checkbox state are both passed on unchanged.
     */
    override fun invoke(llsParam: I5BleLlsCellParam, isChecked: Boolean) {
        presenter.onLlsParamCheckedChange(llsParam, isChecked)
    }
}
