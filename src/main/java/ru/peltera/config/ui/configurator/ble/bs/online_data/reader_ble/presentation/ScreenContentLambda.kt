/*
 * Chooses what the reader settings screen shows by observing the view model's screenUiState and
 * branching on its UiStateBsBle subtype. The main content state draws the fragment's
 * BsBleReaderScreen, and a disconnected state sends the router back. The password,
 * disconnect-prompt, after-command and loader states each show one dialog or indicator backed by
 * the same view model. Any other state draws nothing.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.router.BsBleReaderSettingsImpl
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.LoaderView
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog.DialogAfterResponse
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog.DialogDismissBs
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog.DialogNeededCreatePassword
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog.DialogNeededEnterPassword

/**
 * Отвечает за:
 * - Отображение необходимых экранов.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
internal fun MainNavigationView(paddingValues: PaddingValues,
                               bleReaderFragment: BsBleReaderSettingsFragment,
                               router: BsBleReaderSettingsImpl
) {
    // collectAsState recomposes this function whenever the view model emits a new state, so the
    // when below is re-evaluated each time.
    val screenState = bleReaderFragment.viewModel.screenUiState.collectAsState()

    when (screenState.value) {
        is UiStateBsBle.MainScreenContent -> {
            bleReaderFragment.BsBleReaderScreen(bleReaderFragment.viewModel)
        }
        is UiStateBsBle.StateDeviceIsDisconnected -> {
            // Navigation runs directly during composition while the state is
            // StateDeviceIsDisconnected, and nothing is drawn for it.
            router.navigateToPreviousScreen()
        }
        /**
         * Диалог
         * - Для задания пароля
         */
        is UiStateBsBle.StateDialogPasswordNeededCreate ->{
            // A new visibility flag set to true is built on each recomposition, so the dialog
            // appears whenever this state is current.
            DialogNeededCreatePassword(bleReaderFragment.viewModel,
                                       mutableStateOf(true))
        }
        /**
         * Диалог
         * - Для ввода пароля
         */
        is UiStateBsBle.StateDialogPasswordNeededEnter ->{
            DialogNeededEnterPassword(bleReaderFragment.viewModel,
                                      mutableStateOf(true))
        }
        /**
         * Диалог
         * - Чтобы выкинуть
         */
        is UiStateBsBle.StateDialogNeededIsDisconnect -> {
            // The explicit cast is needed because screenState.value is a property read the
            // compiler cannot smart-cast. The state's tittle is passed on to the dialog.
            DialogDismissBs(bleReaderFragment.viewModel,mutableStateOf(true),
                (screenState.value as UiStateBsBle.StateDialogNeededIsDisconnect).tittle)
        }
        /**
         * Диалог:
         * - Информируем о выполнении команды
         */
        is UiStateBsBle.DialogAfterCommand ->{
            // The same cast pattern passes the state's tittle to DialogAfterResponse.
            DialogAfterResponse(bleReaderFragment.viewModel,
                mutableStateOf(true),
                (screenState.value as UiStateBsBle.DialogAfterCommand).tittle)
        }
        /**
         * Индикатор загрузки
         */
        is UiStateBsBle.Loader -> {
            // isLoading and tittle come from the Loader state, and an empty lambda fills
            // LoaderView's third argument.
            LoaderView((screenState.value as UiStateBsBle.Loader).isLoading ,
                (screenState.value as UiStateBsBle.Loader).tittle,
                {})
        }
        else->{}
    }
}
