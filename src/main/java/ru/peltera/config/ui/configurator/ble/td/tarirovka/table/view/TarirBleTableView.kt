/*
 * Defines the contract between the presenter and the BLE table screen. The view side receives
 * calls that show or hide communication progress, open tagged dialogs and push values taken from
 * TarirBleTableScreenContent. PresenterCallback is the reverse path: button, swipe, options-menu
 * and dialog results that the view reports back to the presenter. Because the view extends
 * IBaseSensorServiceView parameterised with the screen content type, both sides share that state
 * holder.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.table.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.screen_content.TarirBleTableScreenContent

interface TarirBleTableView: IBaseSensorServiceView<TarirBleTableScreenContent> {

    fun showCommunicatingProgress()

    fun hideCommunicatingProgress()

    /**
     * Step is nullable because the screen content keeps it null while no valid step is known.
     */
    fun showDialogChangeStep(tag: String, step: Int?, )

    /**
     * Takes the row being edited together with its position in the table.
     */
    fun showDialogChangeTarirRow(
        tag: String,
        tarirLine: TarirLine,
        position: Int,
    )

    fun showDialogConfirmExit(tag: String)

    fun showDialogEnterMissingTarirParams(tag: String)

    fun showDialogRecommendOnFiltration(tag: String)

    fun showDialogRecommendOffFiltration(tag: String)

    fun updateAfterAllDataResponse(screenContent: TarirBleTableScreenContent)

    /**
     * Its arguments mirror haveError, errorStringRes and isStable in the screen content;
     * stableState stays null until a stability update arrives.
     */
    fun setStableStateWithError(
        haveError: Boolean,
        errorStringRes: Int?,
        stableState: Boolean?,
    )

    fun setTarirType(
        type: String?,
        initialTankValue: Int?
    )

    fun updateStep(step: Int?)

    fun showActionBarOptionsMenu(
        menuItems: List<Pair<Int, Int>>,
    )

    fun updateMacAddress(macAddress: String?)

    fun setCalibrateState(state: Boolean)

    fun showSnackBarAfterRemovedTarirRow()

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onBtnBackClick()

        fun onBtnActionBarOptionsMenuClick()

        fun onBtnChangeStepClick()

        fun onBtnAddNewRowClick()

        fun onSwipeToRemoveTableRow(position: Int)

        fun onCancelRemoveTarirRowClick()

        // The new step arrives as a non-null Int, unlike the nullable step held in the screen
        // content.
        fun onNeededChangeStep(newStep: Int)

        fun onNeededChangeTarirRow(
            tarirLine: TarirLine,
            position: Int,
            newFuel: Int,
            newLevel: Int,
        )

        fun onOptionsMenuSaveFileClick()

        fun onOptionsMenuDiagramClick()

        fun onOptionsMenuShareClick()

        fun onOptionalShowRecommendOnFiltrationDialog()

        // Step is required here, while tarirType and initialTankValue stay nullable, matching the
        // missing-parameter check, where a tank value matters only for "SLIV".
        fun onEnterMissingTarirParam(
            tarirType: String?,
            step: Int,
            initialTankValue: Int?,
        )

        fun onNeededNavigateToPreviousScreen()
    }
}
