package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

/**
 * Класс отображения snackbar с сообщением
 */
internal class ShowFullAndEmptyPasswordSnackBar(
    private val presenter: TwBleAdditionalPresenterImpl
) : (Int) -> Unit {
    /**
     * При вызове этой функции отобразится snackbar
     * @param[message] Id строки, выводимой в snackbar
     */
    override fun invoke(message: Int) {
        // When the presenter's view is null, nothing is shown. The second argument is always null.
        presenter.view?.showSnackBar(message, null)
    }
}
