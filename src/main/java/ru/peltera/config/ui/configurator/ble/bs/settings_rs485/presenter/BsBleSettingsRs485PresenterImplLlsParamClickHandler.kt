package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.model.arguments.DialogArgsEnterBsBleLlsAddress
import ru.peltera.config.model.response_ble.bs.BsBleLlsCellParam

/**
 * Передает параметры адреса для секции датчика RS-485 на окно для
 * ввода нового адреса, если номер ячейки llsParam.llsCellNumber отличен от null.
 *
 * @param llsParam BsBleLlsCellParam Параметры элемента, по которому был клик
 */
internal class BsBleSettingsRs485PresenterImplLlsParamClickHandler(
    private val llsParam: BsBleLlsCellParam, private val presenter: BsBleSettingsRs485PresenterImpl
) : (String) -> Unit {
    /**
     * The String argument is ignored. The dialog opens only when llsCellNumber is non-null;
     * otherwise the click does nothing.
     */
    override fun invoke(p1: String) {
        llsParam.llsCellNumber?.let {
            // When view is null, no dialog is shown and the click is dropped.
            presenter.view?.showChangeLLSAddressDialog(
                "DIALOG.CHANGE_LLS_ADDRESS",
                DialogArgsEnterBsBleLlsAddress(
                    llsParam.function,
                    llsParam.llsCellNumber!!,
                    llsParam.function,
                    llsParam.networkAddress,
                    presenter.screenContent.usedNetworkAddresses
                )
            )
        }
    }
}
