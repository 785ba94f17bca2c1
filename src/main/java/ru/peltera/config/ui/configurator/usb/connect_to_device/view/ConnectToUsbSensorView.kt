package ru.peltera.config.ui.configurator.usb.connect_to_device.view

import androidx.annotation.StringRes
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.usb.connect_to_device.screen_content.ConnectToUsbSensorScreenContent

/**
 * View of the connecting screen: it shows the header title, the device image, and the password
 * dialog.
 */
interface ConnectToUsbSensorView : IBaseSensorServiceView<ConnectToUsbSensorScreenContent> {

    /**
     * Обновить название устройства в шапке фрагмента.
     */
    fun updateDeviceName(name: String?)

    /**
     * Выбросить диалоговое окно для информирования пользователя о закрытых паролем параметрах устройства.
     *
     * @param tag [String] тег фрагмента для блокировки пересоздания.
     */
    fun showDialogSensorHavePassword(tag: String, @StringRes messageResId: Int)

    /**
     * User actions during connection that are passed to the presenter.
     */
    interface PresenterCallback : IBaseMvpViewCallback {
        fun onBtnBackClick()
        fun onBtnCancelConnectingClick()
    }
}
