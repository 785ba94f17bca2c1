/*
 * Marker router type for the diagram screen that adds nothing to the base router contract.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdUsbTarirDiagramRouter : IBaseMvpRouter
