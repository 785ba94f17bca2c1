/*
 * Applies a black-box download report to the presenter: byte counts go to the screen state and the
 * view, and the progress dialog is hidden. Then an empty box hides the diagram button and clears
 * the download state, while a non-empty one hands the unsaved portion to saveLastPortion.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

import ru.peltera.config.R

internal class BlackBoxProgressUpdate(private val presenter: TdBleBlackBoxPresenterImpl) :
    (Int, Int, Boolean, List<Pair<Long, Int>>) -> Unit {
    override fun invoke(
        bytesLoadedSum: Int,
        blackBoxTotalSize: Int,
        isBlackBoxEmpty: Boolean,
        notSavePortion: List<Pair<Long, Int>>
    ) {
        with(presenter) {
            screenContent.updateDialogBlackBoxProgress(bytesLoadedSum, blackBoxTotalSize)
            // screenContent computes the percent from the same two counts, and the view and
            // saveLastPortion both reuse it.
            val progressPercent = screenContent.mathProgressPercent(bytesLoadedSum, blackBoxTotalSize)

            view?.updateDialogBlackBoxProgress(
                bytesLoadedSum,
                blackBoxTotalSize,
                progressPercent
            )
            hideDialog("BB_PROGRESS")
            // This is never reassigned, so saveLastPortion gets an error only when the connection
            // is lost.
            var errorString: Int? = null

            when {
                isBlackBoxEmpty -> {
                    setBtnDiagramVisibility(false)
                    view?.showSnackBar(R.string.black_box_is_empty, null)

                    screenContent.setBlackBoxDownloadProgressState(false)

                }
                !isBlackBoxEmpty -> {
                    // A lost connection is reported together with the saved portion
                    saveLastPortion(
                        progressPercent,
                        notSavePortion,
                        if (!screenContent.connectedState) R.string.connection_is_lost else errorString
                    )
                }
            }
        }
    }
}
