/*
 * Presenter contract for the window-cell screen, joining the base MVP presenter with the view's
 * callbacks and taking the cell number via setCellNumber.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.windows.window.router.I5WindowCellRouter
import ru.peltera.config.ui.configurator.ble.i5.windows.window.view.I5WindowCellView

interface I5WindowCellPresenter : IBaseMvpPresenter<I5WindowCellView, I5WindowCellRouter>, I5WindowCellView.PresenterCallback {

    fun setCellNumber(cellNumber: Int)

}
