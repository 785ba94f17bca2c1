package ru.peltera.config.ui.configurator.ble.qr_code_connect.screen_content

import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

/**
 * State of the QR scan screen: whether the torch is on.
 */
class BleQrScanScreenContent : BaseMvpScreenContent() {
    var isFlashingOn: Boolean = false
}
