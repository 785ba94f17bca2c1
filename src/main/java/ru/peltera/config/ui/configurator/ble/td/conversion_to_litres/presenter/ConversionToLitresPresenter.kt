/*
 * Sets the presenter contract for the conversion-to-litres screen. It takes the view's user events
 * through ConversionToLitresView.PresenterCallback and is bound to that view and
 * ConversionToLitresRouter by IBaseMvpPresenter. The sendCommand methods read the current mode and
 * conversion table from the sensor, write the enable state and install a table of TarirLine rows.
 * The setters push progress, default and enable states back to the screen.
 */
package ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.presenter

import android.net.Uri

import ru.peltera.config.model.arguments.ConversionToLitresArguments
import ru.peltera.config.model.view_holder.ConversionTableItem
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.route.ConversionToLitresRouter
import ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.view.ConversionToLitresView

interface ConversionToLitresPresenter: ConversionToLitresView.PresenterCallback, IBaseMvpPresenter<ConversionToLitresView, ConversionToLitresRouter>
{
    fun attachFragmentArguments(args: ConversionToLitresArguments)
    fun onFilePickerResult(fileUri: Uri?)
    fun sendCommandGetCurrentMode(isFirstRequest: Boolean)
    fun sendCommandGetConversionTable()
    fun sendCommandSetConversionEnableState(mode: Int)
    fun sendCommandInstallConversionTable(tableItems: List<TarirLine>)

    fun clearInputData()

    fun setConversionEnableState(state: Boolean)
    fun setProgressState(state: Boolean)
    fun setDefaultViewState(state: Boolean)
    fun onRecyclerLongClickItem(position: Int, item: ConversionTableItem)
}
