/*
 * Exposes presenter.onCellClick as a (I5BleCellItem) -> Unit object for callers that take a click
 * callback.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import ru.peltera.config.model.view_holder.I5BleCellItem

/** Выполняет нажатие на ячейке */
internal class OnCellClickReference(private val presenter: I5SensorsPPresenterImpl) :
    (I5BleCellItem) -> Unit {

    override fun invoke(cellItem: I5BleCellItem) = presenter.onCellClick(cellItem)
}
