/*
 * Router type for the TD-600 USB master screen; it adds no members.
 */
package ru.peltera.config.ui.configurator.usb.td_600.master.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface Td600UsbMasterRouter : IBaseMvpRouter
