/*
 * Callback that opens the change-address dialog for one LLS parameter, filling the dialog
 * arguments from that parameter and from the screen's used network addresses.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.model.arguments.DialogArgsEnterBsBleLlsAddress
import ru.peltera.config.model.response_ble.i5.I5BleLlsCellParam

/**
 * Специальный класс для обработки нажатия на параметр ЛЛС
 * */
class LlsParamClickAction(
    private val llsParam: I5BleLlsCellParam,
    private val presenter: I5RsSettingsPresenterImpl
) : (String) -> Unit {
    /**
     * The string argument is not used; the dialog is built from the parameter held since
     * construction.
     */
    override fun invoke(it: String) {

        // When the parameter has no cell number, nothing is shown.
        llsParam.llsCellNumber?.let { llsNum ->
            presenter.view?.showChangeLLSAddressDialog(
                DIALOG_CHANGE_LLS_ADDRESS,
                DialogArgsEnterBsBleLlsAddress(
                    llsParam.function,
                    llsNum,
                    llsParam.function,
                    llsParam.networkAddress,
                    presenter.screenContent.usedNetworkAddresses
                )
            )
        }
    }

    private companion object Constants {
        const val DIALOG_CHANGE_LLS_ADDRESS = "DIALOG.CHANGE_LLS_ADDRESS"
    }
}
