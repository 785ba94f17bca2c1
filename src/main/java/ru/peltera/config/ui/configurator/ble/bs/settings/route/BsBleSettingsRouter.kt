/*
 * Router contract for this settings screen; it adds nothing to IBaseMvpRouter.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface BsBleSettingsRouter : IBaseMvpRouter
