/*
 * Defines both sides of the table screen's MVP contract. The view shows type, step, the options
 * menu, dialogs and a snackbar for removed rows. The nested PresenterCallback carries clicks,
 * swipes and dialog answers back to the presenter.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.screen_content.TarirManualTableScreenContent

interface TarirManualTableView : IBaseMvpScreenContentView<TarirManualTableScreenContent> {
    fun setTarirType(type: String?, initialTankValue: Int?)
    fun showActionBarOptionsMenu(menuItems: List<Pair<Int, Int>>)
    fun showDialogConfirmExit(tag: String)
    fun showDialogEnterMissingTarirParams(tag: String)
    fun updateStep(step: Int?)
    fun showDialogChangeStep(tag: String, step: Int?)
    fun showSnackBarAfterRemovedTarirRow()
    fun showDialogChangeTarirRow(tag: String, tarirLine: TarirLine, position: Int)

    /**
     * TarirManualTablePresenter extends this interface, so every event listed here is handled by
     * the presenter.
     */
    interface PresenterCallback : IBaseMvpViewCallback {
        fun onBtnBackClick()
        fun onSwipeToRemoveTableRow(position: Int)
        fun onNeededFinishActivityAndReturnResult()
        fun onBtnAddNewRowClick()
        fun onBtnActionBarOptionsMenuClick()
        fun onClickOptionsMenuItem(menuItemId: Int)
        fun onBtnChangeStepClick()
        fun onNeededChangeStep(newStep: Int)
        // Only step is non-null here. tarirType and initialTankValue may be null, which matches
        // the screen state, where the tank value counts only for "SLIV".
        fun onEnterMissingTarirParam(tarirType: String?, step: Int, initialTankValue: Int?)
        fun onCancelRemoveTarirRowClick()
        // Passes the original TarirLine and its position together with the new fuel and level
        // values.
        fun onNeededChangeTarirRow(tarirLine: TarirLine, position: Int, newFuel: Int, newLevel: Int)
    }
}
