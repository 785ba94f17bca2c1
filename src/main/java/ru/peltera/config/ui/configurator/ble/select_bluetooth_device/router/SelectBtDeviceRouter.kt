package ru.peltera.config.ui.configurator.ble.select_bluetooth_device.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface SelectBtDeviceRouter: IBaseMvpRouter {
    /**
     * Asks the system to turn Bluetooth on; the answer reaches the fragment's onActivityResult
     * with this requestCode.
     */
    fun sendRequestEnableBluetooth(requestCode: Int)

    /**
     * Both values are passed on to the device search screen as its arguments.
     */
    fun navigateToDeviceSearching(devicePrefix: String, deviceType: Int)

    /**
     * Проверка на запрос разрешения с объяснением.
     * */
     fun shouldShowRequestLocationPermissionRationale(): Boolean

    /**
     * Проверка на наличие разрешений.
     * */
     fun hasLocationPermissions(): Boolean

    /**
     * Перейти в настроечное окно приложения.
     * */
     fun navigateToApplicationSettings(requestCode: Int)

    /**
     * Отправить запрос на разрешение доступа к местоположению.
     * */
     fun sendRequestLocationPermission(requestCode: Int)
}
