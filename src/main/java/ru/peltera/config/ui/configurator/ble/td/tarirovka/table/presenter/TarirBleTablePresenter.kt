/*
 * Contract for the table screen's presenter: it extends the base MVP presenter typed to this view
 * and router and answers the view's callbacks. On top of that it controls auto-refresh, progress
 * and communication state, data requests and argument attachment.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.table.presenter

import ru.peltera.config.model.arguments.TdBleTarirTableArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.router.TarirBleTableRouter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.view.TarirBleTableView

interface TarirBleTablePresenter : IBaseMvpPresenter<TarirBleTableView, TarirBleTableRouter>,
    TarirBleTableView.PresenterCallback {

    fun setCommunicatingState(state: Boolean)

    fun startAutoUpdateAllData()

    fun stopAutoUpdateAllData()

    fun setProgressState(state: Boolean)

    fun sendCmdGetAllData(isFirstRequest: Boolean)

    fun showDialogRecommendOffFiltration(filtration: Int?)

    fun attachArguments(args: TdBleTarirTableArguments)
}
