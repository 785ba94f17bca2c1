/*
 * Lists the states the BLE reader settings screen can take. Fixed screens and dialogs are
 * singleton objects. Cards, dialog titles, panel animations and loading use data classes that
 * carry Int values or flags.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.BsReaderScreenContent

sealed class UiStateBsBle {
    /**
     * This lives on the base class, so equals, hashCode and copy of the data classes ignore it.
     * Each object state has one copy that keeps its last value.
     */
    var screenContent: BsReaderScreenContent? = null

    object MainScreenContent : UiStateBsBle()
    object StateDeviceIsDisconnected : UiStateBsBle()
    object StateDialogPasswordNeededEnter : UiStateBsBle()
    object StateDialogPasswordNeededCreate : UiStateBsBle()
    object StateDialogPasswordIsInstall : UiStateBsBle()
    object Init : UiStateBsBle()

    data class StateCard(
        val name : String
    ) : UiStateBsBle()

    data class StateCardSetting(
        val setInfo : Int,
        val iconCard : Int,
        val indexCard : Int
    ) : UiStateBsBle()

    data class DialogAfterCommand(
        val tittle: Int
    ) : UiStateBsBle()

    data class StateDialogNeededIsDisconnect(
        val tittle: Int
    ) : UiStateBsBle()

    data class FilterSettingState(
        val animationOpen: Boolean
    ) : UiStateBsBle()

    data class Rs485SettingState(
        val animationOpen: Boolean
    ) : UiStateBsBle()

    /**
     * Its fields are var, so an instance can still change after it has been emitted.
     */
    data class Loader(
        var isLoading : Boolean,
        var tittle : Int
    ) : UiStateBsBle()
}
