package ru.peltera.config.ui.base.mvp.presenter

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

/**
 * Базовый презентер BLE-устройтва
 */
abstract class BaseBleMvpPresenter : BaseSensorServicePresenter<BleServiceOnCallback>()
