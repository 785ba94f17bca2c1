package ru.peltera.config.ui.configurator.ble.td.td_device_data.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td.td_device_data.screen_content.TdBleDeviceDataScreenContent

/**
 * Интерфейс View экрана управления конфигуратора ТД по BLE
 */
interface TdBleDeviceDataView : IBaseSensorServiceView<TdBleDeviceDataScreenContent> {

    /**
     * Callback обработки событий View экрана управления конфигуратора ТД по BLE в Presenter
     */
    interface PresenterCallback : IBaseMvpViewCallback {
        /**
         * Callback для обработки внутри Presenter клика по кнопке переключения отображения в литрах
         */
        fun onBtnConversionLitresClick()

        /**
         * Callback для обработки внутри Presenter клика по кнопке "Назад"
         */
        fun onBtnBackCLick()

        /**
         * Callback для обработки внутри Presenter клика на пункте меню с опциями установочной карты
         */
        fun onOptionsMenuInstallCardClick()

        /**
         * Callback для обработки внутри Presenter клика на пункте меню с опциями "Черный ящик"
         */
        fun onOptionsMenuBlackBoxClick()

        /**
         * Callback для обработки внутри Presenter клика на пункте меню с опциями "Эталонирование"
         */
        fun onOptionsMenuReferenceClick()

        /**
         * Callback для обработки внутри Presenter клика на кнопке скопировать MAC-адрес
         */
        fun onBtnCopyMacAddressClick()

        /**
         * Callback для обработки внутри Presenter навигации после отключения от устройства
         */
        fun onNavigateAfterDisconnectFromDevice()

        /**
         * Клик на кнопке новой синхронизации времени в диалоге.
         */
        fun onDialogClickSynchronizeTime(unixTime: Long)

        /**
         * Gets the password typed into the enter-password dialog, together with the actionId the
         * dialog was opened with.
         */
        fun onEnterPasswordClick(password: String, actionId: Int)

        fun onCreateNewPasswordClick(password: String, actionId: Int)

        /**
         * Callback для обработки внутри Presenter клика по кнопке показать меню опций
         */
        fun onShowOptionMenuClick()

        /**
         * Declared as Unit?, so an implementation may return null instead of Unit.
         */
        fun startFuelSmoothing(): Unit?
    }

    /**
     * Отобразить меню опций
     * @param menuItems - список пунктов для конфигурирования элементов меню
     * first - ИД ресурса строки
     * second - ИД ресурса стиля
     */
    fun showOptionsMenu(menuItems: List<Pair<Int, Int>> )

    /**
     * Обновить данные в контейнере значения уровня топлива
     * @param currentLevel - текущие показания уровня
     * @param maxLevel - максимальное значение уровня
     */
    fun updateLevelFuelContainer(currentLevel: Int, maxLevel: Int)

    /**
     * Set the RSSI on the screen
     * @param rssi - value RSSI signal
     */
    fun updateRssi(rssi: Int)

    /**
     * Отобразить процесс коммуницирования
     */
    fun showCommunicatingProgress()

    /**
     * Скрыть процесс коммуницирования
     */
    fun hideCommunicatingProgress()

    /**
     * Switches the screen between its connected and disconnected look.
     */
    fun setConnectedState(state: Boolean)

    /**
     * Отобразить диалог о том, что bluetooth выключен
     * @param tag - TAG диалога
     */
    fun showDialogBluetoothIsDisable(tag: String)

    /**
     * Отобразить диалог о том, что устройство не подключено и в зоне видимости
     * @param tag - TAG диалога
     */
    fun showDialogDeviceIsDisconnect(tag: String)

    /**
     * errorStringResources is a string resource to show in the dialog, or null to show no error.
     * actionId is returned through onEnterPasswordClick.
     */
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)

    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)

    /**
     * Gets the whole screen content after a full data response, so every field is redrawn in one
     * call.
     */
    fun updateDeviceParamsAfterResponse(screenContent: TdBleDeviceDataScreenContent)

    /**
     * Level error state: haveError and errorStringRes go together. stableState may be null while
     * stability is unknown.
     */
    fun setStableStateWithError(haveError: Boolean, errorStringRes: Int?, stableState: Boolean?)

    /**
     * The same as setStableStateWithError, but for the TdQ module fault codes.
     */
    fun setStableStateWithErrorModuleTdQ(haveError: Boolean, errorStringRes: Int?, stableState: Boolean?)

    fun setCalibrateState(state: Boolean)

    /**
     * Both times are Unix time, so the dialog can show how far the sensor clock is from the phone
     * clock.
     */
    fun showDialogNeededSynchronizedTime(tag: String, unixTimeOnSensor: Long, unixTimeOnPhone: Long)
}
