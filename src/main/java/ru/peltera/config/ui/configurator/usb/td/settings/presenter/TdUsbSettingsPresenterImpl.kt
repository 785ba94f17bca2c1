/*
 * Drives the settings screen for a USB-connected sensor. It reads the sensor's data, lets the user
 * edit network address, level, filtration and mode values, and writes changes or calibrations back
 * through the repository. UI callbacks update the shared screenContent model and push check marks
 * back to the view, and every write passes a password gate before a command is sent. Service
 * responses come back through the callback container into handleServiceCommandResponse, which ends
 * progress, reports to the user and in most cases restarts polling. Polling is a chain in which
 * startAutoUpdateData schedules one online-data request, and commands stop the chain until their
 * own response arrives.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.internal.util.usbGetSpinnerSelectedPositionForFiltrationValue
import ru.peltera.config.model.arguments.TdUsbSettingsArguments
import ru.peltera.config.model.command_usb.UsbCmdCreatePassword
import ru.peltera.config.model.command_usb.UsbCmdEnterPassword
import ru.peltera.config.model.command_usb.UsbCmdEnterPasswordForNextCommand
import ru.peltera.config.model.command_usb.UsbCmdGetNetworkAddress
import ru.peltera.config.model.command_usb.td.UsbTdCmdCalibrateEmpty
import ru.peltera.config.model.command_usb.td.UsbTdCmdCalibrateFull
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetAllData
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetOnlineData
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetEmpty
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetFull
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetWmValue
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbSensorEvent
import ru.peltera.config.model.events.UsbSensorEventLevelStableChange
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.usb.repository.td.TdUsbRepository
import ru.peltera.config.ui.configurator.usb.td.settings.route.TdUsbSettingsRouter
import ru.peltera.config.ui.configurator.usb.td.settings.screen_content.TdUsbSettingsScreenContentMvp
import ru.peltera.config.ui.configurator.usb.td.settings.view.TdUsbSettingsView

/**
 * view and router are set only between attachMvpObjects and onStop. sensorService,
 * sensorServiceConnection, launch, cancelCoroutines and the dialog-state storage are not declared
 * here and are used from the base presenter.
 */
class TdUsbSettingsPresenterImpl(
    private val passwordManager: PasswordManager,
    internal val repository: TdUsbRepository<IUsbServiceConnection>
) : BaseUsbMvpPresenterNew(),
    TdUsbSettingsPresenter {

    override var view: TdUsbSettingsView? = null
    override var router: TdUsbSettingsRouter? = null

    /**
     * Each editable field keeps an originalValue read from the sensor and a currentValue from the
     * user, and its checkedState and checkedVisible feed the view's change markers. It is created
     * once per presenter, so it outlives a view that is replaced in attachMvpObjects.
     */
    internal val screenContent: TdUsbSettingsScreenContentMvp by lazy {
        TdUsbSettingsScreenContentMvp()
    }

    /**
     * Routes the service's three callback kinds into this presenter's handlers. It is built once,
     * so the same container is attached on first connect and on reconnect.
     */
    private val serviceCallbackContainer: UsbServiceEventContainer by lazy {
        UsbServiceEventContainer(
            handleServiceEvent = { handleServiceEvent(it) },
            handleSensorEvent = { handleSensorEvent(it) },
            handleServiceCommandResponse = { handleServiceCommandResponse(it) }
        )
    }

    /**
     * Holds at most one scheduled online-data request. startAutoUpdateData replaces it and
     * stopAutoUpdateData clears it.
     */
    private var autoUpdateJob: Job? = null

    internal var fragmentArgs: TdUsbSettingsArguments? = null

    /**
     * The address is read from the repository on every call. Each command therefore targets the
     * address the repository holds at that moment, not the edited value in screenContent.
     */
    internal fun getNetworkAddress(): Int = repository.getSensorCurrentNetworkAddress()

    // Аргументы сохраняются только при первом вызове
    override fun attachArguments(args: TdUsbSettingsArguments) {
        if (this.fragmentArgs == null) {
            this.fragmentArgs = args
        }
    }

    /**
     * Attaching screenContent at once lets a new view render the values already loaded by this
     * presenter.
     */
    override fun attachMvpObjects(view: TdUsbSettingsView, router: TdUsbSettingsRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    /*
        Событие о том, что подключение к СЕРВИСУ работы с датчиком выполнилось успешно.
        Запрашиваем все данные прибора
    */
    override fun onFirstConnectToSensorService() {
        // Attaching first routes the GetAllData response below to handleServiceCommandResponse.
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)

        // Stores the repository's address as the original, so later edits in
        // onTextChangeNetworkAddress are compared against it.
        screenContent.networkAddress.originalValue = getNetworkAddress()
        // This is the full read, and the block raises progress. Its success handler fills
        // screenContent and starts the polling chain.
        repository.sendCmdGetAllData(sensorService, getNetworkAddress()) {
            setProgressState(true)
        }
    }

    /*
        Событие о переподключении к СЕРВИСУ для работы с датчиком.
        Возобновляем общение с прибором без полного обновления данных(GetAllData)
    */
    override fun onReconnectingToSensorService() {
        // A reconnect keeps the values already in screenContent and only resumes the polling
        // chain.
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)

        // Возобновляем обновление данных
        startAutoUpdateData()
    }

    override fun onStart() {

    }

    override fun onResume() {
        // Binds the view to the service connection on every resume, pairing with the detach in
        // onPause. Dialogs saved earlier are then rebuilt through restore.
        view?.attachSensorService(sensorServiceConnection.getConnection())
        // Обрабатываем сохраненные состояния Dialog окон
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Отключаемся от СЕРВИСА работающего с прибором
        sensorService?.detachCommunicationWithUI()
        // UI callbacks are detached first, and then the view unbinds the connection, which is the
        // reverse of the order used on resume and first connect.
        view?.detachSensorService(sensorServiceConnection.getConnection())

        // Open dialogs are dropped here. The ones recorded through onSaveDialogState are rebuilt
        // by restore on the next resume.
        view?.clearDialogsStack()
    }

    override fun onStop() {
        // From here on, every view?. and router?. call in this presenter does nothing until
        // attachMvpObjects runs again.
        view = null
        router = null
    }

    override fun onSaveDialogState(state: DialogState) {
        // Records the dialog state so that restore can rebuild the dialog after onResume.
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // Removes both the stored state and the shown dialog, so a closed dialog is not rebuilt on
        // resume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun DialogState.restore() {
        // Dialogs are rebuilt by tag, and unknown tags are ignored. A null params skips the
        // dialog. params must be a Pair whose first element is a nullable Int and whose second is
        // numeric; any other shape throws ClassCastException.
        when(this.tag) {
            "DIALOG.CREATE_PASSWORD" -> {
                this.params?.let {
                    val params = it as Pair<*, *>
                    // The second element is read through Number, so any stored numeric type
                    // converts to the Int action id: for example 0L or 0.0 both give 0.
                    view?.showDialogCreatePassword(
                        this.tag, params.first as Int?, (params.second as Number).toInt()
                    )
                }
            }

            "DIALOG.ENTER_PASSWORD" -> {
                this.params?.let {
                    val params = it as Pair<*, *>
                    view?.showDialogEnterPassword(
                        this.tag, params.first as Int?, (params.second as Number).toInt()
                    )
                }
            }
        }
    }


    //---------------------------------
    // Обработчики событий Dialog
    //---------------------------------
    override fun onClickConfirmAction(actionId: Int) {

    }


    //---------------------------------
    // Обработчики событий интерфейса
    //---------------------------------
    override fun onClickBtnBack() {
        // Takes the same path as the system back: stop polling, cancel coroutines, hide the
        // keyboard and navigate.
        onBackPressed()
    }

    override fun onTextChangeNetworkAddress(networkAddress: CharSequence?) {
        // Input that is not a number becomes null: "12a" and "" both give null, and a null
        // CharSequence becomes the text "null", which also gives null. The 0..255 range is checked
        // only when writing.
        screenContent.networkAddress.currentValue = networkAddress.toString().toIntOrNull()
        view?.setCheckStateNetworkAddress(
            screenContent.networkAddress.checkedState,
            screenContent.networkAddress.checkedVisible
        )
    }

    /**
     * position is unused, and only the value reaches the model.
     */
    override fun onSelectedMaxLevelSpinnerItem(position: Int, maxLevel: Int) {
        screenContent.maxLevel.currentValue = maxLevel
        view?.setCheckStateMaxLevel(
            screenContent.maxLevel.checkedState,
            screenContent.maxLevel.checkedVisible
        )
    }

    override fun onSelectedFiltrationTypeSpinnerItem(position: Int, filtrationType: Int) {
        // The previous type is read before it is overwritten. A switch from 1 to 0 or from 0 to 1
        // rebuilds the filtration-value spinner for the new type, keeping the current filtration
        // value. Other transitions leave the spinner untouched, including the first selection,
        // when the old value is null.
        val oldFiltrationType = screenContent.filtrationType.currentValue as Int?
        screenContent.filtrationType.currentValue = filtrationType

        if (oldFiltrationType == 1 && filtrationType == 0) {
            view?.installSpinnerFiltrationValue(
                filtrationType, screenContent.filtrationValue.currentValue as Int?
            )
        }
        else if (oldFiltrationType == 0 && filtrationType == 1) {
            view?.installSpinnerFiltrationValue(
                filtrationType, screenContent.filtrationValue.currentValue as Int?
            )
        }

        view?.setCheckStateFiltrationType(
            screenContent.filtrationType.checkedState,
            screenContent.filtrationType.checkedVisible
        )
    }

    /**
     * Suppose the helper maps the current type and originalValue to position 2. Picking position 2
     * then stores originalValue, so the field stays unchanged even if that item's own filtration
     * differs. Picking position 3 stores that item's filtration.
     */
    override fun onSelectedFiltrationSpinnerItem(position: Int, filtration: Int) {
        // A smart item stands for a range of values: the one holding the sensor's value keeps it.
        screenContent.filtrationValue.currentValue = if (position == usbGetSpinnerSelectedPositionForFiltrationValue(
                screenContent.filtrationType.currentValue, screenContent.filtrationValue.originalValue
            )) screenContent.filtrationValue.originalValue else filtration
        view?.setCheckStateFiltrationValue(
            screenContent.filtrationValue.checkedState,
            screenContent.filtrationValue.checkedVisible
        )
    }

    override fun onSelectedModeSpinnerItem(position: Int, mode: Int) {
        screenContent.mode.currentValue = mode
        view?.setCheckStateMode(
            screenContent.mode.checkedState,
            screenContent.mode.checkedVisible
        )
    }

    override fun onCheckedChangeSwitchAutoCalibrate(isChecked: Boolean) {
        // The model and the view switch are set from the same flag, so they stay in step.
        screenContent.setAutoCalibrateState(isChecked)
        view?.setAutoCalibrateState(isChecked)
    }

    override fun onClickWriteParamsInDevice() {
        // This is a local function so it can run with whatever password the gate yields: null when
        // no password is needed, or the stored one.
        val function = fun(password: String?) {
            // Установка нового значения ВМ
            if (screenContent.isWmParamsChanged()) {
                // If generateNewWmValue returns null, the write is skipped without any message to
                // the user.
                screenContent.generateNewWmValue()?.let { pair ->
                    repository.sendCmdSetWmValue(
                        sensorService, getNetworkAddress(), password, pair
                    ) {
                        // Each write that is sent stops polling and raises progress. One click may
                        // send both the value write and the address write, and each has its own
                        // block.
                        stopAutoUpdateData()
                        setProgressState(true)
                    }
                }
            }

            // Установка нового сетевого адреса
            if (screenContent.isNetworkAddressChanged()) {
                // For example, 300 or an empty field (null) shows the 0..255 snackbar and sends
                // nothing. A value of 17 is sent to the address returned by getNetworkAddress.
                screenContent.networkAddress.currentValue
                    .let { newNetworkAddress ->
                        if (newNetworkAddress == null || newNetworkAddress !in 0..255) {
                            view?.showSnackBar(R.string.network_address_accepts_value_0_255)
                        } else {
                            repository.sendCmdSetNetworkAddress(
                                sensorService, getNetworkAddress(), password, newNetworkAddress
                            ) {
                                stopAutoUpdateData()
                                setProgressState(true)
                            }
                        }
                    }
            }
        }

        // actionId 0 goes into the password dialogs and comes back in onClickCreateNewPassword or
        // onClickEnterPassword. Those handlers ignore it and send only the password command.
        controlPasswordUsbDevice(0) {
            function.invoke(it)
        }
    }

    override fun onClickBtnAutoCalibrate() {
        controlPasswordUsbDevice(0) { password ->
            launch {
                // The work runs in a coroutine launched from this presenter, inside a helper
                // object that is given the presenter and the password.
                TdUsbSettingsPresenterImplOnClickBtnAutoCalibrate(this@TdUsbSettingsPresenterImpl, password)()
            }
        }
    }

    override fun onClickBtnInstallEmpty() {
        controlPasswordUsbDevice(0) {
            // Both calibration commands use the stop-polling and progress block. Their responses
            // hide progress and restart polling.
            repository.sendCmdCalibrateEmpty(sensorService, getNetworkAddress(), it) {
                stopAutoUpdateData()
                setProgressState(true)
            }
        }
    }

    override fun onClickBtnInstallFull() {
        controlPasswordUsbDevice(0) {
            repository.sendCmdCalibrateFull(sensorService, getNetworkAddress(), it) {
                stopAutoUpdateData()
                setProgressState(true)
            }
        }
    }

    override fun onClickCreateNewPassword(password: String, actionId: Int) {
        // Only the password is sent here. On success, handleServiceCommandResponse stores it in
        // passwordManager.
        repository.sendCmdCreateNewPassword(sensorService, getNetworkAddress(), password) {
            stopAutoUpdateData()
            setProgressState(true)
        }
    }

    override fun onClickEnterPassword(password: String, actionId: Int) {
        repository.sendCmdEnterPassword(sensorService, getNetworkAddress(), password) {
            stopAutoUpdateData()
            setProgressState(true)
        }
    }

    override fun onBackPressed() {
        // Polling is stopped and coroutines are cancelled before navigating, so no scheduled
        // request fires after the screen is left.
        stopAutoUpdateData()
        cancelCoroutines()

        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }


    //---------------------------------
    // Обработчики событий от СЕРВИСА для работы с датчиком
    //---------------------------------
    override fun handleServiceEvent(event: UsbServiceEvent) {
        when(event) {
            is UsbEventSensorDisconnectFromConnector -> {
                // Unlike the other handlers, this passes true and gives a single block. The block
                // cancels running work and leaves the screen.
                event.handleResponseIfNotUsed(true, launchLazy {
                        cancelCoroutines() // Отменяем все coroutine выполняющиеся в данный момент
                        view?.hideKeyboard()
                        router?.navigateToPreviousScreen()
                    }
                )
            }
        }
    }

    override fun handleSensorEvent(event: UsbSensorEvent) {
        when(event) {
            is UsbSensorEventLevelStableChange -> {
                event.handleResponseIfNotUsed(false, launchLazy {
                    // The model decides whether an error is shown, and the view receives the raw
                    // stable state alongside that result.
                    screenContent.changeStableState(event.stableState)

                    view?.setStableStateWithError(
                        screenContent.stableAndErrorState.haveError,
                        screenContent.stableAndErrorState.errorStringRes,
                        event.stableState
                    )
                })
            }
        }
    }

    /*
        Обработка ответов на команды, отправленные устройству
    */
    override fun handleServiceCommandResponse(event: UsbCommandEvent) {
        // Each branch pairs a success block with a fail block. Most of them hide an indicator and
        // call startAutoUpdateData, while the password-for-next-command branch leaves polling
        // stopped.
        when(event.command) {
            is UsbCmdCreatePassword -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)
                        // Success stores the password that was carried in the command and marks
                        // the password as set.
                        passwordManager.changePassword(
                            (event.command as UsbCmdCreatePassword).password
                        )
                        passwordManager.changePasswordState(true)

                        // Сообщение пользователю
                        view?.showSnackBar(R.string.password_install_successfully)
                        // Возобновляем обновлением параметров с датчика
                        startAutoUpdateData()
                    }, // End success
                    launchLazy {
                        setProgressState(false)
                        // Failure replaces the stored password with an empty one and marks the
                        // password as unset.
                        passwordManager.changePassword("")
                        passwordManager.changePasswordState(false)

                        // Сообщение пользователю
                        view?.showSnackBar(R.string.password_install_failure)
                        // Возобновляем обновлением параметров с датчика
                        startAutoUpdateData()
                    } // End fail
                )
            }

            is UsbCmdEnterPassword -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)

                        passwordManager.changePassword(
                            (event.command as UsbCmdEnterPassword).password
                        )
                        passwordManager.changePasswordState(true)
                        // Сообщение пользователю
                        view?.showSnackBar(R.string.password_is_enter)
                        // Возобновляем обновлением параметров с датчика
                        startAutoUpdateData()
                    }, // End success
                    launchLazy {
                        setProgressState(false)
                        // Unlike the create-password failure, this leaves the password state flag
                        // as it was.
                        passwordManager.changePassword("")

                        // Сообщение пользователю
                        view?.showSnackBar(R.string.enter_wrong_password)
                        // Возобновляем обновлением параметров с датчика
                        startAutoUpdateData()
                    } // End fail
                )
            }

            is UsbCmdEnterPasswordForNextCommand -> {
                // The success block is empty, so a correct password causes no reaction in this
                // presenter.
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy { },
                    launchLazy {
                        setProgressState(false)
                        // Сообщение пользователю
                        view?.showSnackBar(R.string.enter_wrong_password)

                        // Не возобновляем обновление данных с прибора, поскольку наш пароль неверный
                    }
                )
            }

            is UsbTdCmdGetAllData -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)

                        val response = (event.command as UsbTdCmdGetAllData).allDataResponse
                        screenContent.updateAllDataResponse(response)
                        view?.updateAfterAllDataResponse(screenContent)

                        // The level from the full read goes to the repository's stable-state
                        // calculation, as each polled level does below.
                        repository.addFuelLevelForCalculatingStableState(sensorService, response.level)
                        startAutoUpdateData()
                    }, // End success
                    launchLazy {
                        setProgressState(false)

                        view?.showSnackBar(R.string.error_unknown)
                        startAutoUpdateData()
                    }
                )
            }

            is UsbTdCmdGetOnlineData -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // Polls use the communicating indicator, keeping them apart from the
                        // progress shown for user-started commands.
                        setCommunicatingState(false)

                        val response =
                            (event.command as UsbTdCmdGetOnlineData).onlineDataResponse

                        // Online data refreshes the model through updateEmptyFullCntResponse, not
                        // updateAllDataResponse.
                        screenContent.updateEmptyFullCntResponse(response)
                        view?.updateAfterEmptyFullCntResponse(screenContent)

                        repository.addFuelLevelForCalculatingStableState(sensorService, response.level)
                        // Scheduling the next poll from inside the response keeps the chain going:
                        // a response arrives, the job waits 2.5 s, and the next request is sent.
                        startAutoUpdateData()
                    },
                    launchLazy {
                        setCommunicatingState(false)

                        view?.showSnackBar(R.string.error_unknown)
                        // On failure the chain continues too, so one failed poll does not stop
                        // updates.
                        startAutoUpdateData()
                    }
                )
            }

            is UsbTdCmdSetEmpty -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)

                        // Сообщение пользователю
                        view?.showSnackBar(R.string.empty_change_successfully)
                        // Возобновляем обновлением параметров с датчика
                        startAutoUpdateData()
                    }, // End success
                    launchLazy {
                        setProgressState(false)

                        // Сообщение пользователю
                        view?.showSnackBar(R.string.empty_change_failure)
                        // Возобновляем обновлением параметров с датчика
                        startAutoUpdateData()
                    } // End fail
                )
            }

            is UsbTdCmdSetFull -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)

                        // Сообщение пользователю
                        view?.showSnackBar(R.string.full_change_successfully)
                        // Возобновляем обновлением параметров с датчика
                        startAutoUpdateData()
                    }, // End success
                    launchLazy {
                        setProgressState(false)
                        // Сообщение пользователю
                        view?.showSnackBar(R.string.full_change_failure)

                        startAutoUpdateData()
                    } // End fail
                )
            }

            is UsbTdCmdCalibrateEmpty -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        view?.showSnackBar(R.string.empty_calibrate_successfully)
                        setProgressState(false)
                        startAutoUpdateData()
                    }, // End success
                    launchLazy {
                        view?.showSnackBar(R.string.empty_calibrate_failure)
                        setProgressState(false)
                        startAutoUpdateData()
                    } // End fail
                )
            }

            is UsbTdCmdCalibrateFull -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        view?.showSnackBar(R.string.full_calibrate_successfully)
                        setProgressState(false)
                        startAutoUpdateData()
                    }, // End success
                    launchLazy {
                        view?.showSnackBar(R.string.full_calibrate_failure)
                        setProgressState(false)
                        startAutoUpdateData()
                    } // End fail
                )
            }

            is UsbTdCmdSetWmValue -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // screenContent is updated before the view, so the view renders the model
                        // state after the accepted write.
                        screenContent.updateAfterNewWmResponse()
                        view?.updateAfterNewWmValueResponse(screenContent)
                        view?.showSnackBar(R.string.parameter_change_successfully)

                        setProgressState(false)
                        startAutoUpdateData()
                    }, // End success
                    launchLazy {
                        view?.showSnackBar(R.string.parameter_change_failure)
                        setProgressState(false)

                        startAutoUpdateData()
                    } // End fail
                )
            }

            is UsbCmdGetNetworkAddress -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // Success handling is done by a helper object that receives the event and
                        // this presenter.
                        TdUsbSettingsPresenterImplHandleServiceCommandResponse21(event, this@TdUsbSettingsPresenterImpl)()
                    }, // End success
                    launchLazy {
                        // Failure reuses the message shown for a failed parameter write.
                        view?.showSnackBar(R.string.parameter_change_failure)
                        setProgressState(false)

                        startAutoUpdateData()
                    } // End fail
                )
            }
        }
    }


    //region=================================================>
    // UI
    //=====================================================>

    internal fun setProgressState(state: Boolean) {
        // The flag goes to setProgressStateCounter. The indicator then follows the progressState
        // that screenContent derives, which need not equal the argument.
        screenContent.setProgressStateCounter(state, null)
        if (screenContent.progressState) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    internal fun setCommunicatingState(state: Boolean) {
        // Unlike progress, this indicator follows the argument directly.
        screenContent.setCommunicatingState(state)
        if (state) {
            view?.showCommunicatingProgress()
        } else {
            view?.hideCommunicatingProgress()
        }
    }

    //endregion<==================================================

    //region=================================================>
    // ЛОГИКА
    //=====================================================>

    /*
        Запрос онлайн данных с прибора через 2.5 секунды
    */
    internal fun startAutoUpdateData() {
        // Cancelling first keeps at most one scheduled poll. For example, two responses arriving
        // back to back leave a single job, due 2.5 s after the second.
        stopAutoUpdateData()

        autoUpdateJob = launch {
            delay(2500)
            // The block turns on the communicating indicator, and the online-data response turns
            // it off.
            repository.sendCmdGetOnlineData(sensorService, getNetworkAddress()) {
                setCommunicatingState(true)
            }
        }
    }

    internal fun stopAutoUpdateData() {
        // The reference is cleared after cancelling. A request already sent is not withdrawn, and
        // its response calls startAutoUpdateData again.
        autoUpdateJob?.cancel()
        autoUpdateJob?.cancelChildren()
        autoUpdateJob = null
    }

    /*
        Проверка пароля перед выполнением команды.
        В зависимости от состояния пароля в приложении показываем диалог
        создания или ввода пароля, либо выполняем переданный код.
    */
    private fun controlPasswordUsbDevice(
        actionId: Int,
        onAlreadyEntered: (password: String?) -> Unit
    ) {
        // controlState receives three callbacks, and PasswordManager decides which one runs. The
        // third callback passes the stored password to the action.
        passwordManager.controlState(
            {
                // In the first callback, when the repository's sensorPasswordInstallState is true
                // the create-password dialog is shown; otherwise the action runs with a null
                // password.
                if (repository.sensorPasswordInstallState) {
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
                } else onAlreadyEntered.invoke(null)
            },
            {
                // The action does not run on this path, because only the dialog is shown, carrying
                // actionId.
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
            },
            { _, password ->
                onAlreadyEntered.invoke(password)
            }
        )
    }

    //endregion<==================================================
}
