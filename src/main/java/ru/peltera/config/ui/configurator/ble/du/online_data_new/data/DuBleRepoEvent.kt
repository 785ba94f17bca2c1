package ru.peltera.config.ui.configurator.ble.du.online_data_new.data

/**
 * Lists the two password outcomes a repository event can report.
 */
sealed interface DuBleRepoEvent {

    object PasswordEntered : DuBleRepoEvent

    object PasswordIncorrect : DuBleRepoEvent

}
