package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.data.repository.BsReaderDataRepository
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

internal class BsBleReaderSettingsViewModel(
    application: Application
) : ViewModel(), DIAware {

    /**
     * Requires the Application to implement DIAware; any other Application type fails this cast
     * when the container is first used.
     */
    override val di: DI by (application as DIAware).di




    private lateinit var currentTimerUpdateOnBackground: CountDownTimer
    private lateinit var timerSearch: CountDownTimer
    private var isSearchDevice = true
    private var isGetVersionApp = false
    /**
     * Each injected dependency is resolved from di on first access, not at construction.
     */
    private val bsReaderDataRepository by instance<BsReaderDataRepository>()
    private val passwordManager by instance<PasswordManager>()
    private val readerSettingConfig by instance<BsReaderSettingConfig>()
    /**
     * Reader initialisation starts as soon as the view model is created.
     */
    init {
        launch {
            initBsBleReader()
        }
    }



    private suspend fun sendCmdGetAllSet() {
        _isLoading.value = false
        startAutoUpdateAllData()
    }

    private fun startAutoUpdateAllData() {
        launch {
            instanceCurrentTimerUpdateOnBackground {}
        }
    }

    fun instanceCurrentTimerUpdateOnBackground(callback: () -> Unit) {
    }


    fun updateValueParamBsBleData() {
    }

    // Toggles the RS485 settings panel; opening it reloads the LLS data,
    // closing it resumes the background auto-update.
    fun onRs485BtnClick() {
        // Access granted directly and access granted after entering the password run the same
        // branch logic.
        passwordManager.checkPassword(
            onAccessGranted = {
                launch {
                    // true: tint index 0, panel hidden, background updates resume. false: tint
                    // index 1, panel shown, loading raised before the LLS request.
                    when (_isOpenSecond.value) {
                        true -> {
                            _isOpen.value = false
                            _tintEventFirst.value = 0
                            _stateEvent.emit(UiStateBsBle.Rs485SettingState(false))
                            startAutoUpdateAllData()
                        }
                        false -> {
                            _isOpen.value = false
                            _tintEventFirst.value = 1
                            _stateEvent.emit(UiStateBsBle.Rs485SettingState(true))
                            _isLoading.value = true
                            sendCmdGetLlsData()
                        }
                    }
                }
            },
            onPasswordRequired = {
                launch {
                    // The password dialog request goes out on _state, while panel changes go out
                    // on _stateEvent.
                    _state.emit(UiStateBsBle.StateDialogPasswordNeededEnter)
                }
            },
            onPasswordConfirmed = {
                launch {
                    when (_isOpenSecond.value) {
                        true -> {
                            _isOpen.value = false
                            _tintEventFirst.value = 0
                            _stateEvent.emit(UiStateBsBle.Rs485SettingState(false))
                            startAutoUpdateAllData()
                        }
                        false -> {
                            _isOpen.value = false
                            _tintEventFirst.value = 1
                            _stateEvent.emit(UiStateBsBle.Rs485SettingState(true))
                            _isLoading.value = true
                            sendCmdGetLlsData()
                        }
                    }
                }
            }
        )
    }


}
