/*
 * A two-argument function object that forwards a board switch toggle to the presenter's
 * onLlsParamCheckedChange.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.peltera.config.model.response_ble.bs.BsBleLlsCellParam

/**
 * Ссылка на BsBleSettingsRs485PresenterImpl.onLlsParamCheckedChange,
 * вызываемая при изменении переключателя платы llsCell.
 */
internal class BsBleSettingsRs485PresenterImplLlsCheckedChangeFunction(private val impl: BsBleSettingsRs485PresenterImpl) :
    FunctionReferenceImpl(
        2,
        impl,
        BsBleSettingsRs485PresenterImpl::class.java,
        "onLlsParamCheckedChange",
        "onLlsParamCheckedChange(Lru/peltera/config/model/response_ble/bs/BsBleLlsCellParam;Z)V",
        0
    ), (BsBleLlsCellParam, Boolean) -> Any? {
    /**
     * The cell parameter and the new checked state are passed through unchanged, and nothing is
     * checked or filtered on the way.
     */
    override fun invoke(llsParam: BsBleLlsCellParam, isChecked: Boolean) { impl.onLlsParamCheckedChange(llsParam, isChecked) }
}
