package ru.peltera.config.ui.configurator.ble.td.td_additional_features.view

import kotlin.Pair
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent

/**
 * The screen content type comes from the td_additional_settings package, so this view renders the
 * same TdBleAdditionalScreenContent as that screen, and changes to that class reach both. Pair is
 * imported from kotlin explicitly, so the menu items are Kotlin pairs, not android.util.Pair.
 */
interface TdBleAdditionalFeaturesView : IBaseSensorServiceView<TdBleAdditionalScreenContent> {

    /**
     * These are the events the view reports to the presenter. Only the three password buttons pass
     * a value, the password field text. Every other click carries no data.
     */
    interface PresenterCallback: IBaseMvpViewCallback {

        /**
         * Нажатие кнопки установки пароля
         */
        fun onBtnInstallPasswordClick(password: String)

        /**
         * Нажатие кнопки удаления пароля
         */
        fun onBtnDeletePasswordClick(password: String)

        /**
         * Нажатие кнопки ввода пароля
         */
        fun onBtnEnterPasswordClick(password: String)

        /**
         * Нажатие кнопки удаления черного ящика
         */
        fun onClickBtnDeleteBlackBox()

        /**
         * Нажатие кнопки тарировки
         */
        fun onClickBtnTarirovkaClick()

        /**
         * Нажатие кнопки включения режима быстрой тарировки
         */
        fun onClickBtnFastTarirovkaMode()

        /**
         * Нажатие кнопки эталона
         */
        fun onClickBtnReference()

        /**
         * Вход в обновление прошивки.
         */
        fun onClickBtnDfuMode()

        /**
         * Выход из фрагмента
         */
        fun onClickBtnBack()

        /**
         * Показать меню дополнительных возможностей
         */
        fun onShowOptionMenuClick()

        /**
         * Нажатие пункта меню - установить карту
         */
        fun onOptionsMenuInstallCardClick()

        /**
         * Нажатие пункта меню - эталон
         */
        fun onOptionsMenuReferenceClick()

        /**
         * Нажатие пункта меню - чёрный ящик
         */
        fun onOptionsMenuBlackBoxClick()

        /**
         * Нажатие кнопки чёрного ящика
         */
        fun onClickBtnBlackBox()
    }

    /**
     * Показать диалог перед обновлением прошивки
     */
    fun showDialogBeforeFirmwareUpdate(tag: String)

    /**
     * Показать индикацию связи
     */
    fun showCommunicatedProgress()

    /**
     * Убрать индикацию связи
     */
    fun hideCommunicatedProgress()

    /**
     * Обновить элементы view в зависимости от состояния пароля
     */
    fun updateByPasswordState(state: PasswordManager.PasswordState)

    /**
     * Обновить поле ввода пароля
     */
    fun updatePasswordValue(password: String?)

    /**
     * Обновить скрин после обновления всех данных
     */
    fun updateAfterAllDataResponse(screenContent: TdBleAdditionalScreenContent)

    /**
     * Показать меню со списком дополнительных функций
     */
    fun showOptionsMenu(menuItems: List<Pair<Int, Int>>)
}
