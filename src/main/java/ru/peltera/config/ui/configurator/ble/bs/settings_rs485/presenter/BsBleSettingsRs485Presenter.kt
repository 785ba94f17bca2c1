package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import androidx.annotation.StringRes
import ru.peltera.config.model.arguments.BsBleLlsSettingsArgs
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.route.BsBleSettingsRs485Router
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.view.BsBleSettingsRs485View

/**
 * This also serves as the view's PresenterCallback, so the view reports back to this same object.
 */
interface BsBleSettingsRs485Presenter
    : IBaseMvpPresenter<BsBleSettingsRs485View, BsBleSettingsRs485Router>, BsBleSettingsRs485View.PresenterCallback {

    // <editor-fold defaultstate="collapsed" desc="Public">

    /** Установка состояния обмена данными c устройством **/
    fun setCommunicatingState(communicating:Boolean)

    /** Установка состояния работы фоновой задачи представления
     * @param starting - состояние фонового процесса работы представления
     * @param titleRes - идентификатор ресурса с текстом сообщения
     */
    fun setProgressState(starting:Boolean, @StringRes titleRes:Int? = null)

    /** Передача команды на чтение конфигурации УРТ */
    fun sendCmdGetLlsConfig()

    /** Инициализация аргументов
    * @param args - аргументы фрагмента
    */
    fun attachArguments(args: BsBleLlsSettingsArgs)

    // </editor-fold>
}
