/*
 * Navigation contract for this screen; adds nothing beyond IBaseMvpRouter.
 */
package ru.peltera.config.ui.configurator.usb.td.additional_features.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdUsbAdditionalRouter : IBaseMvpRouter
