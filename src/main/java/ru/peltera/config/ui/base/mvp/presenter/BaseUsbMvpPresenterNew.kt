package ru.peltera.config.ui.base.mvp.presenter

import ru.peltera.config.internal.service.usb.IUsbServiceConnection

/**
 * Базовый класс презентера для USB устройства
 */
abstract class BaseUsbMvpPresenterNew : BaseSensorServicePresenter<IUsbServiceConnection>()
