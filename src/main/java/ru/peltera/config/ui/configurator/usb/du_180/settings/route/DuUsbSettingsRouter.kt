/*
 * Navigation contract for the DU USB settings screen, adding nothing to IBaseMvpRouter.
 */
package ru.peltera.config.ui.configurator.usb.du_180.settings.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface DuUsbSettingsRouter : IBaseMvpRouter
