/*
 * Declares the cell-settings router contract, adding nothing beyond IBaseMvpRouter's members.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface BsUsbCellSettingsRouter : IBaseMvpRouter {

}
