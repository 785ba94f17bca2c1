/*
 * Declares the contract between a screen that shows a table of TarirLine rows and its presenter.
 * The outer interface lists what the presenter can ask the screen to show, and the nested
 * PresenterCallback lists the user actions the screen reports back. Each dialog method takes a tag
 * string, and the callbacks mirror their parameters: showDialogChangeTarirRow passes a row and
 * position, and onNeededChangeTarirRow receives the same two plus fuel and level values.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.table.view

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import kotlin.Pair
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.screen_content.TdUsbTarirTableScreenContent

interface TdUsbTarirTableView : IBaseSensorServiceView<TdUsbTarirTableScreenContent> {

    fun setTarirType(tarirType: String?, initialTankValue: Int?)

    fun showActionBarOptionsMenu(menus: List<Pair<Int, Int>>)

    fun setCalibrateState(calibrateState: Boolean)

    /**
     * Both errorStringRes and stableState may be null, so an implementation must accept a call
     * that carries only haveError.
     */
    fun setStableStateWithError(haveError: Boolean, errorStringRes: Int?, stableState: Boolean?)

    fun updateAfterAllDataResponse(screenContent: TdUsbTarirTableScreenContent)

    fun updateStep(step: Int?)

    fun showCommunicatingProgress()

    fun hideCommunicatingProgress()

    fun showDialogDeviceIsDisconnect(tag: String)

    fun showDialogEnterMissingTarirParams(tag: String)

    fun showDialogConfirmExit(tag: String)

    fun showDialogChangeStep(tag: String, curStep: Int?)

    fun showDialogChangeTarirRow(
        tag: String,
        curTarirLine: TarirLine,
        position: Int
    )

    fun showDialogRecommendOnFiltration(tag: String)

    fun showDialogRecommendOffFiltration(tag: String)

    fun showSnackBarAfterRemovedTarirRow()

    interface PresenterCallback : IBaseMvpViewCallback {

        fun onBtnAddNewRowClick()

        fun onBtnChangeStepClick()

        fun onBtnBackClick()

        fun onNeededNavigateToSelectTypeConnectionScreen()

        fun onClickShowOptionsMenu()

        fun onClickOptionsMenuItem(@IdRes menuItemId: Int)

        fun onNeededNavigateToPreviousScreen()

        fun onOptionalShowRecommendOnFiltrationDialog()

        fun onEnterMissingTarirParam(
            tarirType: String,
            step: Int,
            initialTankValueBeforeTarir: Int?
        )

        fun onNeededChangeStep(step: Int)

        fun onNeededChangeTarirRow(
            curTarirLine: TarirLine,
            position: Int,
            fuel: Int,
            level: Int
        )

        // Rows are identified by their position in the table, so the position must match the
        // presenter's current list.
        fun onSwipeToRemoveTableRow(position: Int)

        fun onCancelRemoveTarirRowClick()
    }
}
