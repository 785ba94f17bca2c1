package ru.peltera.config.ui.configurator.install_card.installer_info.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.configurator.install_card.installer_info.screen_content.IcInstallerDataScreenContent

/**
 * View of the installer screen with the installer name and customer fields. Progress, check marks
 * and errors can be restored from IcInstallerDataScreenContent.
 */
interface IcInstallerDataView : IBaseMvpScreenContentView<IcInstallerDataScreenContent> {
    /**
     * Сеттер данных в поля ввода: [textFio], [textCustomer]
     * */
    fun setInputData(
        textFio: CharSequence,
        textCustomer: CharSequence
    )

    /**
     * Функция устанавливает состояние поля ввода ФИО.
     * [errorMessage] - сообщение об ошибке, если передать null, то оно не изменится.
     * [checkDoneState] - галочка справа от поля ввода (успешно/не осуществена),
     * если передать null, то состояние галочки не изменится.
     * */
    fun setInputFioState(errorMessage: Int?, checkDoneState: Boolean?)

    /**
     * Функция устанавливает состояние поля ввода имени заказчика.
     * [errorMessage] - сообщение об ошибке, если передать null, то оно не изменится.
     * [checkDoneState] - галочка справа от поля ввода (успешно/не осуществена),
     * если передать null, то состояние галочки не изменится.
     * */
    fun setInputCustomerState(errorMessage: Int?, checkDoneState: Boolean?)

    /**
     * Передача введенных данных презентеру для сохранения и выхода
     * */
    fun onOptionsSaveAndExit()

    interface PresenterCallback : IBaseMvpViewCallback {
        /** Обратный вызов при клике на кнопку перехода далее,
         * параметры: введенный текст в полях ввода ФИО и заказчика */
        fun onBtnNextClick(
            fioText: CharSequence?,
            customerText: CharSequence?,
            randId: Long
        )

        /**
         * Обратный вызов после ввода текста в поле ввода Заказчика
         * @param text - введенный текст
         */
        fun onInputTextChangeCustomer(text: CharSequence?)

        /**
         * Обратный вызов после ввода текста в поле ввода ФИО
         * @param text - введенный текст
         */
        fun onInputTextChangeFio(text: CharSequence?)

        /**
         * Обратный вызов для сохранения переданных данных [fioText], [customerText] и выхода
         * */
        fun onClickOptionsSaveAndExit(
            fioText: CharSequence?,
            customerText: CharSequence?,
            randId: Long
        )
    }
}
