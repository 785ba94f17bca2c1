/*
 * Navigation contract for the diagram screen, adding a folder-picker request and sharing of a
 * table file given as a URI string.
 */
package ru.peltera.config.ui.configurator.ble.th.diagram.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface ThBleDiagramRouter : IBaseMvpRouter {

    fun requestChooseFileDirectory(requestCode: Int)
    fun requestShareTable(tableFileUriString: String)

}
