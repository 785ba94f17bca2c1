package ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/**
 * Navigation contract for the diagram screen.
 */
interface TarirDiagramRouter: IBaseMvpRouter {
    /**
     * Переходит на экран данных с прибора
     */
    fun navigateToDeviceDataScreen()
}
