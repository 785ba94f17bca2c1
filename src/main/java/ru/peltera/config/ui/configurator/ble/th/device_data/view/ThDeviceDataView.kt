package ru.peltera.config.ui.configurator.ble.th.device_data.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.th.device_data.screen_content.ThDeviceDataScreenContent

/**
 * View of the TH sensor data screen. Each dialog method takes a tag that identifies the dialog.
 * The actionId passed to showDialogEnterPassword names the deferred action that needs the
 * password; the same kind of id comes back through onDialogEnterPasswordClick and is sent to the
 * device in BleCmdEnterPassword. showDialogNeededSynchronizedTime gets both the sensor's and the
 * phone's unix time so the user can compare them.
 */
interface ThDeviceDataView :
    IBaseSensorServiceView<ThDeviceDataScreenContent> {

    /**
     * Events the view passes to the presenter. onDialogClickSynchronizeTime carries only the time.
     * sendCmdSynchronizedTime also needs a password, so the presenter must supply it.
     */
    interface PresenterCallback : IBaseMvpViewCallback {

        /** Клик кнопки назад */
        fun onBtnBackClick()

        /** Клик кнопки справка */
        fun onMenuReferenceClick()

        /** Клик по кнопке скопировать Mac адрес */
        fun onBtnCopyMacAddressClick()

        /**
         * Клик по кнопке ввода пароля,
         * действие - ввод пароля
         */
        fun onDialogEnterPasswordClick(
            password: String, actionId: Int
        )

        /** Клик по кнопке синхронизации времени */
        fun onDialogClickSynchronizeTime(unixTime: Long)

        /**
         * Получено уведомление об отключении
         * устройства от телефона при нахождении
         * на одном из конфигурационных экранов.
         * Переход на экран подключения к датчику
         */
        fun onNavigateAfterDisconnectFromDevice()
    }

    /**
     * Отображает информацию о параметрах,
     * нуждающихся в обновлении
     */
    fun showAdditionParam(
        screenContent: ThDeviceDataScreenContent
    )

    /**
     * Обновляет представление, в случае
     * если что-то получено от устройства
     */
    fun updateDeviceParamsAfterResponse(
        screenContent: ThDeviceDataScreenContent
    )

    /** отображается прогресс обмена с устройством */
    fun showCommunicatingProgress()

    /** Скрывает прогресс обмен с устройством */
    fun hideCommunicatingProgress()

    /** Обновление отображения rssi */
    fun updateRssi(rssi: Int)

    /**
     * Показывает диалоговое окно,
     * для ввода пароля
     * @param tag идентификатор диалогового окна
     * @param errorStringResources идентификатор сообщения об ошибке
     * @param actionId идентификатор отложенного действия, для которого тре-
     * буется ввод пароля
     */
    fun showDialogEnterPassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    )

    /**
     * Показывает диалоговое окно,
     * для ввода пароля для уже заданного
     * пароля на сенсоре
     */
    fun showDialogIsPasswordInstall(tag: String)

    /**
     * Показывает окно, которое уведомляет
     * об отключении устройства.
     */
    fun showDialogDeviceIsDisconnect(tag: String)

    /**
     * Показывает окно, которое уведомляет
     * о том, что Bluetooth отключен
     */
    fun showDialogBluetoothIsDisable(tag: String)

    /**
     * Показывает окно с предложением
     * синхронизации часов устройства
     */
    fun showDialogNeededSynchronizedTime(
        tag: String,
        unixTimeOnSensor: Long,
        unixTimeOnPhone: Long
    )
}
