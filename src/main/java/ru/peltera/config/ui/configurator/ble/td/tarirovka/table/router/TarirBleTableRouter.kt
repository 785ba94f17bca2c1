/*
 * Navigation contract for the table screen: back to device data, on to the diagram, or sharing a
 * table file.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.table.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TarirBleTableRouter : IBaseMvpRouter {

    fun navigateToDeviceDataScreen()

    fun navigateToDiagramTable(tableItems: String, tarirType: String, maxLevel: Int)

    fun requestShareTarirTable(tableFileUriString: String)

}
