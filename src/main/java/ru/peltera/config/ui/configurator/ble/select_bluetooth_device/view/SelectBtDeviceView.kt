package ru.peltera.config.ui.configurator.ble.select_bluetooth_device.view

import android.content.Intent

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.router.SelectBtDeviceRouter
import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.screen_content.SelectBtDeviceScreenContent

interface SelectBtDeviceView: IBaseSensorServiceView<SelectBtDeviceScreenContent> {
    /**
     * Показать диалоговое окно, объясняющее разрешения.
     * */
    fun showLocationRationalDialog(tag: String, requestCode: Int)

    /**
     * Показать диалоговое окно с отказом в разрешении, на повторный запрос которого необходимо
     * перейти в настройки.
     * */
    fun showNoLocationPermissionDialog(tag: String, requestCode: Int)

    interface PresenterCallback: IBaseMvpViewCallback {

        fun onBtnBackClick()

        fun onNavigateToApplicationSettings(requestCode: Int)

        fun onRequestLocationPermission(requestCode: Int)

        /**
         * Вызывается при получении результата от запущенной активити.
         * */
        fun onActivityResult(view: SelectBtDeviceView, router: SelectBtDeviceRouter, requestCode: Int, resultCode: Int, data: Intent?)

        /**
         * Обработчик запросов разрешений.
         * */
        fun onRequestPermissionsResult(view: SelectBtDeviceView, router: SelectBtDeviceRouter, requestCode: Int, permissions: Array<out String?>, grantResults: IntArray)
    }
}
