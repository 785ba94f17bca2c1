package ru.peltera.config.ui.configurator.ble.qr_code_connect.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.qr_code_connect.router.BleQrScanRouter
import ru.peltera.config.ui.configurator.ble.qr_code_connect.view.BleQrScanView

/**
 * Презентер для сканирования QR-кода.
 */
interface BleQrScanPresenter :
    IBaseMvpPresenter<BleQrScanView, BleQrScanRouter>,
    BleQrScanView.PresenterCallback
