package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.router.TdBleAdditionalRouter
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.view.TdBleAdditionalView

/**
 * The presenter is itself the view's PresenterCallback, so view events call it directly with no
 * separate adapter.
 */
interface TdBleAdditionalPresenter : IBaseMvpPresenter<TdBleAdditionalView, TdBleAdditionalRouter>,
    TdBleAdditionalView.PresenterCallback {

    /**
     * Установить пароль
     */
    fun sendCmdCreatePassword(password: String)

    /**
     * Изменить состояние шифрования
     */
    fun sendCmdChangeEncryption(password: String, encryptionState: Boolean)

    /**
     * Ввод пароля
     */
    fun sendCmdEnterPassword(password: String)

    /**
     * Установить время на датчике в соответствии с телефоном
     */
    fun sendCmdSynchronizedTime(password: String, unixTime: Long)

    /**
     * Произвести горизонтальную калибровку
     */
    fun sendCmdHorizontalCalibrate(password: String)

    /**
     * Включить режим быстрой тарировки
     */
    fun sendCmdEnableFastTarirovkaMode(password: String)

    fun setProgressState(state: Boolean)

    /**
     * Перезагрузить датчик
     */
    fun sendCmdRebootDevice(password: String)

    /**
     * Изменить значения уровней «пусто» и «полно»
     */
    fun sendCmdChangeFullAndEmpty(password: String, empty: Int, full: Int)

    /**
     * Изменить термокомпенсацию
     */
    fun sendCmdChangeThermalCompensation(isChecked: Boolean, password: String, newWmValue: Int)

    /**
     * Передать аргументы фрагмента
     */
    fun attachFragmentArguments(args: BleDeviceDataArguments)

    /**
     * Like the other sendCmd methods here, this takes the password on every call. Only
     * sendCmdGetAllData takes no password.
     */
    fun sendCmdClearBlackBox(password: String)

    /**
     * Получить все данные, отправляемые при вызове фрагмента для обновления данных на экране
     */
    fun sendCmdGetAllData()

    /**
     * Контроль отображение экрана
     */
    fun setCommunicatedWithSensorState(state: Boolean)
}
