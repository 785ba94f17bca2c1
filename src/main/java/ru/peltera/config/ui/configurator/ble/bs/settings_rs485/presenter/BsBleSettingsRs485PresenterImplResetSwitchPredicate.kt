package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.model.response_ble.bs.BsBleLlsCellParam

/** Фильтрует какой переключатель нужно сбросить, в зависимости от  BsBleLlsCellParam.function
 *
 * @param llsCellFunction Int действие платы датчика уровня с которой работает кнопка.
 * @return Boolean true, если BsBleLlsCellParam.function == llsCellFunction.
 */
internal class BsBleSettingsRs485PresenterImplResetSwitchPredicate(
    private val llsCellFunction: Int
) : (BsBleLlsCellParam) -> Boolean {
    /**
     * Several cells can share one function, so this predicate may match many cells, or none.
     */
    override fun invoke(llsParam: BsBleLlsCellParam) = llsParam.function == llsCellFunction
}
