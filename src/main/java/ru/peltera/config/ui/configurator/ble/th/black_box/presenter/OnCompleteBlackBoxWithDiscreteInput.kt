/*
 * Handles the final reply of the black-box read with discrete input: it closes the progress dialog
 * on the last counts, then either reports an empty log or saves the last portion.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.th.BleCmdTHGetBlackBoxWithDiscreteInput
import ru.peltera.config.model.events.BleCommandEvent

internal fun ThBleBlackBoxPresenterImpl.onCompleteBlackBoxWithDiscreteInput(event: BleCommandEvent) {
    (event.command as BleCmdTHGetBlackBoxWithDiscreteInput).handleCompleteResponse { curRead, totalRec, dataIsEmpty, notSavePortion ->
        screenContent.apply {
            updateDialogBlackBoxProgress(curRead, totalRec)
            // Computed once so the view and saveLastPortionWithDiscreteInput get the same percent.
            val percent = mathProgressPercent(curRead, totalRec)
            view?.updateDialogBlackBoxProgress(curRead, totalRec, percent)
            // Hidden before the branch, so the dialog closes in both cases.
            hideDialog("BB_PROGRESS")
            var messageId: Int? = null

            when {
                //Если данных нет
                dataIsEmpty -> {
                    setBtnDiagramVisibility(false)
                    view?.showSnackBar(R.string.black_box_is_empty, null)
                    setBlackBoxDownloadProgressState(false)
                }
                //Загружаем данные
                !dataIsEmpty -> {
                    // messageId stays null while connected and carries connection_is_lost
                    // otherwise.
                    if (!connectedState) messageId = R.string.connection_is_lost
                    saveLastPortionWithDiscreteInput(percent, notSavePortion, messageId)
                }
            }
        }
    }
}
