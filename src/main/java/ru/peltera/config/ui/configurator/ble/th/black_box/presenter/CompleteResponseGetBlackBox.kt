/*
 * Finishes a black-box download once the get-black-box command reports its final response. The
 * command's handleCompleteResponse callback supplies the request counts, an emptiness flag and the
 * last data portion. The presenter's screen content and view receive the final progress, and the
 * progress dialog is hidden. The result then branches on whether the black box held any data.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.th.BleCmdTHGetBlackBox
import ru.peltera.config.model.events.BleCommandEvent

internal class CompleteResponseGetBlackBox(
        private val event: BleCommandEvent,
        private val presenter: ThBleBlackBoxPresenterImpl
) {
    fun run() {
        (event.command as BleCmdTHGetBlackBox).apply {
            handleCompleteResponse { requestNumber, maxRequestNumber, isEmpty, lastPortion ->
                val errorMessage: Int? = null
                presenter.apply {
                    screenContent.updateDialogBlackBoxProgress(requestNumber, maxRequestNumber)
                    val progress = screenContent.mathProgressPercent(requestNumber, maxRequestNumber)
                    view?.updateDialogBlackBoxProgress(requestNumber, maxRequestNumber, progress)
                    hideDialog("BB_PROGRESS")

                    when {
                        isEmpty -> {
                            setBtnDiagramVisibility(false)
                            view?.showSnackBar(R.string.black_box_is_empty, null)
                            screenContent.setBlackBoxDownloadProgressState(false)
                        }
                        !isEmpty -> {
                            // If the connection dropped, the last portion is still saved, and the
                            // connection-lost message is passed along with it.
                            saveLastPortion(progress, lastPortion, if (!screenContent.connectedState) {
                                R.string.connection_is_lost
                            } else {
                                errorMessage
                            })
                        }
                    }
                }
            }
        }
    }
}
