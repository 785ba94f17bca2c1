/*
 * No-argument action that turns the presenter's progress state on by calling setProgressState with
 * true.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

/**
 * Специальный класс для появления прелоадера
 * */
class ProgressStartAction(
    private val presenter: I5RsSettingsPresenterImpl
) : () -> Unit {

    override fun invoke() {
        presenter.setProgressState(true)
    }
}
