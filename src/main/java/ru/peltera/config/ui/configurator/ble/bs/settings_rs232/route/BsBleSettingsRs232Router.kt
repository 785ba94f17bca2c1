/*
 * Marks the navigation contract for the RS-232 settings screen.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs232.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface BsBleSettingsRs232Router: IBaseMvpRouter
