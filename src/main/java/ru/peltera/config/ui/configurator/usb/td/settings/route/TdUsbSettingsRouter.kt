/*
 * Router contract for this settings screen; it adds no members to IBaseMvpRouter.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdUsbSettingsRouter : IBaseMvpRouter
