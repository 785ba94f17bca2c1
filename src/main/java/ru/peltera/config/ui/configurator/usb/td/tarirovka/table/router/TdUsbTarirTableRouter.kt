/*
 * Navigation contract for the tarir table screen: return to connection-type selection, open the
 * diagram, or share a table file.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.table.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdUsbTarirTableRouter : IBaseMvpRouter {
    fun navigateToSelectTypeConnectionScreen()
    fun navigateToDiagramScreen(tableItems: String, tarirType: String, maxLevel: Int)
    fun requestShareTarirTable(tableFileUriString: String)
}
