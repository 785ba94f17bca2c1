package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.screen_content.TgBleScreenContent

sealed class UiScreenState {
    // основное состояние
    object Init : UiScreenState()
    // загрузка
    data class Loader(
        var isLoading: Boolean,
        var tittle: Int,
    ) : UiScreenState()
    // основной контент
    object MainScreenContent : UiScreenState()
    //диалог на любую команду
    data class DialogAfterCommand(
        val message: Int
    ) : UiScreenState()
    // диалог необходимости соединения с устройством
    data class StateDialogNeededIsDisconnect(
        val tittle: Int
    ) : UiScreenState()

    //диалог создания пароля
    object StateDialogPasswordNeededCreate: UiScreenState()

    //диалог ввода пароля
    object StateDialogPasswordNeededEnter: UiScreenState()
    //диалог об установленном пароле
    object StateDialogPasswordIsInstall: UiScreenState()

    //диалог что устройство отключено
    object StateDeviceIsDisconnected: UiScreenState()

    /**
     * This var is on the sealed base, so each object state (Init, MainScreenContent and so on) has
     * a single slot shared by everyone who uses it. Data class subtypes leave it out of equals,
     * hashCode and copy.
     */
    var screenContent: TgBleScreenContent? = null

    data class StateCard(
        val name: String
    ): UiScreenState()

    data class StateCardSetting(
        val setInfo: Int,
        val iconCard: Int,
        val indexCard: Int
    ): UiScreenState()
}
