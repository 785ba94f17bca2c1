/*
 * Runs the settings screen for a sensor reached over the USB service: it turns field edits into
 * device commands and turns the device's replies back into screen state. Each text-change handler
 * validates input into a current value in the shared screenContent. onClickBtnWriteParams sends a
 * command for each changed field. handleServiceCommandResponse then copies the value the device
 * confirmed into the field's original value and refreshes the view. attachMvpObjects must run
 * before view calls have any effect; onFirstConnectToSensorService registers for service
 * callbacks, and onPause and onStop undo that wiring.
 */
package ru.peltera.config.ui.configurator.usb.du_180.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.command_usb.UsbCmdGetNetworkAddress
import ru.peltera.config.model.command_usb.du.UsbDuCmdGetDelayModeLadle
import ru.peltera.config.model.command_usb.du.UsbDuCmdGetOnlineData
import ru.peltera.config.model.command_usb.du.UsbDuCmdSetBottomAngle
import ru.peltera.config.model.command_usb.du.UsbDuCmdSetDeltaAngle
import ru.peltera.config.model.command_usb.du.UsbDuCmdSetInclusionDelay
import ru.peltera.config.model.command_usb.du.UsbDuCmdSetMode
import ru.peltera.config.model.command_usb.du.UsbDuCmdSetShutdownDelay
import ru.peltera.config.model.command_usb.du.UsbDuCmdSetTopAngle
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.model.sensors.DuMode
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.usb.du_180.settings.adapter.DuSettingsModeAdapterCallback
import ru.peltera.config.ui.configurator.usb.du_180.settings.route.DuUsbSettingsRouter
import ru.peltera.config.ui.configurator.usb.du_180.settings.screen_content.DuUsbSettingsScreenContent
import ru.peltera.config.ui.configurator.usb.du_180.settings.view.DuUsbSettingsView
import ru.peltera.config.ui.configurator.usb.repository.du.DuUsbRepository

import timber.log.Timber

class DuUsbSettingsPresenterImpl(
	private val repository: DuUsbRepository<IUsbServiceConnection>
): BaseUsbMvpPresenterNew(),
	DuUsbSettingsPresenter {

	/**
	 * A getter, not a stored value, so each use reads the repository again; after a
	 * UsbCmdGetNetworkAddress reply stores a new address, later commands go to that address.
	 */
	private val networkAddress
		get() = repository.getSensorCurrentNetworkAddress()

	/**
	 * One instance serves the whole presenter; the view and the mode adapter get this same object,
	 * so updates made here are what they render.
	 */
	private val screenContent by lazy {
		DuUsbSettingsScreenContent()
	}

	/**
	 * A field is sent only when isParamChanged is true and its current value passes validation
	 * again; an invalid value is skipped with no message. The network address goes last, so every
	 * earlier command in the same call still targets the address read from the repository before
	 * the change.
	 */
	override fun onClickBtnWriteParams() {
		if (screenContent.angleTop.isParamChanged) {
			screenContent.validateAngleValue(screenContent.angleTop.currentValue?.toString())?.let {
				repository.sendCmdSetTopAngle(sensorService, networkAddress, it) { setProgressState(true) }
			}
		}

		if (screenContent.angleBottom.isParamChanged) {
			screenContent.validateAngleValue(screenContent.angleBottom.currentValue?.toString())?.let {
				repository.sendCmdSetBottomAngle(sensorService, networkAddress, it) { setProgressState(true) }
			}
		}

		if (screenContent.delta.isParamChanged) {
			screenContent.validateAngleValue(screenContent.delta.currentValue?.toString())?.let {
				repository.sendCmdSetDeltaAngle(sensorService, networkAddress, it) { setProgressState(true) }
			}
		}

		// The inclusion and shutdown delay sends pass no action lambda, unlike the angle and
		// address sends.
		if (screenContent.inclusionDelay.isParamChanged) {
			screenContent.validateDelayValue(screenContent.inclusionDelay.currentValue?.toString())?.let {
				repository.sendCmdSetInclusionDelay(sensorService, networkAddress, it)
			}
		}

		if (screenContent.shutdownDelay.isParamChanged) {
			screenContent.validateDelayValue(screenContent.shutdownDelay.currentValue?.toString())?.let {
				repository.sendCmdSetShutdownDelay(sensorService, networkAddress, it)
			}
		}

		// Called on every write, not only when something changed; each ladle delay that is
		// unchanged or fails validation is passed as null.
		repository.sendCmdUpdateDelayModeLadle(
			sensorService = sensorService,
			networkAddress = networkAddress,
			inclusionDelayLadle = if (screenContent.inclusionDelayLadle.isParamChanged) {
				screenContent.validateDelayValue(screenContent.inclusionDelayLadle.currentValue?.toString())
			} else null,
			shutdownDelayLadle = if (screenContent.shutdownDelayLadle.isParamChanged) {
				screenContent.validateDelayValue(screenContent.shutdownDelayLadle.currentValue?.toString())
			} else null,
			action = { setProgressState(true) }
		)

		if (screenContent.networkAddress.isParamChanged) {
			screenContent.validateNetworkAddress(screenContent.networkAddress.currentValue?.toString())?.let {
				repository.sendCmdSetNetworkAddress(sensorService, networkAddress, it) { setProgressState(true) }
			}
		}
	}

	/**
	 * Coroutines are cancelled first, so work queued for responses does not touch the view after
	 * leaving. This also runs for the nav-back button and after a sensor disconnect.
	 */
	override fun onBackPressed() {
		cancelCoroutines()
		view?.hideKeyboard()
		router?.navigateToPreviousScreen()
	}

	override fun onStart() {
	}

	/**
	 * With view and router set to null, every later view?. or router?. call does nothing until
	 * attachMvpObjects sets them again.
	 */
	override fun onStop() {
		view = null
		router = null
	}

	/**
	 * The view attaches the service connection, and any saved dialog states are restored.
	 */
	override fun onResume() {
		view?.attachSensorService(sensorServiceConnection.connection)
		saveDialogStates?.let { restoreDialogStates(it) }
	}

	/**
	 * Undoes onResume in reverse: UI communication is detached before the service so no event
	 * reaches the callback container while unbinding.
	 */
	override fun onPause() {
		sensorService?.detachCommunicationWithUI()
		view?.detachSensorService(sensorServiceConnection.connection)
		view?.clearDialogsStack()
	}

	/**
	 * The callback container is registered before the online-data request is sent, so the reply is
	 * routed to handleServiceCommandResponse, which fills screenContent via
	 * updateByAllDataResponse.
	 */
	override fun onFirstConnectToSensorService() {
		sensorService?.attachCommunicationWithUI(serviceCallbackContainer)

		repository.sendCmdGetOnlineData(sensorService, networkAddress) {
			setProgressState(true)
		}
	}

	/**
	 * Only registers the callbacks again; no data is requested, so screenContent keeps the values
	 * it already holds.
	 */
	override fun onReconnectingToSensorService() {
		sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
	}

	override fun onSaveDialogState(state: DialogState) {
		saveDialogStates(state)
	}

	override fun onRemoveDialogState(tag: String) {
		removeDialogState(tag)
		view?.removeDialog(tag)
	}

	/**
	 * Routes service events to handleServiceEvent and command replies to
	 * handleServiceCommandResponse; lazy, so every attach registers the same instance.
	 */
	private val serviceCallbackContainer by lazy {
		UsbServiceEventContainer(::handleServiceEvent, ::handleServiceCommandResponse)
	}

	/** callback для списка режимов: запрос смены режима датчика */
	private val recyclerModeListCallback by lazy {
		object : DuSettingsModeAdapterCallback {
			override fun onModeClick(modeName: DuMode.Name) {
				// The selected name is converted against the current screenContent.mode; a null
				// result sends no command.
				modeName.getDuUsbModeInt(screenContent.mode)?.let { mode ->
					repository.sendCmdSetMode(sensorService, networkAddress, mode) { setProgressState(true) }
				}
			}

			/**
			 * Forwards the scroll request to the view.
			 */
			override fun smoothScrollTo(position: Int) {
				view?.recyclerModeSmoothScrollToPosition(position)
			}
		}
	}

	override fun DialogState.restore() {
	}

	/**
	 * The view follows screenContent.progressState, which setProgressStateCounter derives from the
	 * true and false calls, not from this flag directly.
	 */
	override fun setProgressState(state: Boolean) {
		screenContent.setProgressStateCounter(state, null)

		if (screenContent.progressState) view?.showProgress() else view?.hideProgress()
	}

	override var view: DuUsbSettingsView? = null

	override var router: DuUsbSettingsRouter? = null

	/**
	 * Sets view and router first, because the screen content handed to the view and the adapter
	 * callback both rely on them.
	 */
	override fun attachMvpObjects(view: DuUsbSettingsView, router: DuUsbSettingsRouter) {
		this.view = view
		this.router = router
		this.view?.attachScreenContent(screenContent)
		// The adapter callback is attached inside doOnFirstLaunch.
		screenContent.doOnFirstLaunch {
			/** вручную передаем в adapter готовый callback */
			screenContent.modeAdapter.attachCallback(recyclerModeListCallback)
		}
	}

	/**
	 * Only a sensor disconnect is handled. It cancels work, clears progress and leaves the screen,
	 * and onBackPressed cancels coroutines a second time.
	 */
	override fun handleServiceEvent(event: UsbServiceEvent) {
		if (event is UsbEventSensorDisconnectFromConnector) {
			event.handleResponseIfNotUsed(true, launchLazy {
				cancelCoroutines()
				setProgressState(false)
				onBackPressed()
			})
		}
	}

	/**
	 * Each branch passes two launchLazy blocks: the first applies the reply to screenContent and
	 * the view, the second only clears progress or reports an error. Both blocks of every branch
	 * call setProgressState(false). Commands of any other type are ignored.
	 */
	override fun handleServiceCommandResponse(event: UsbCommandEvent) {
		val command = event.command
		when {
			command is UsbDuCmdGetOnlineData -> {
				event.handleResponseIfNotUsed(
					false,
					launchLazy {
						setProgressState(false)
						screenContent.updateByAllDataResponse(command.onlineDataResponse)
						view?.updateAfterAllDataResponse(screenContent)
					},
					launchLazy { setProgressState(false) }
				)
			}

			// A failed mode change shows an error and leaves the screen, unlike the other
			// failures.
			command is UsbDuCmdSetMode -> {
				event.handleResponseIfNotUsed(
					false,
					launchLazy {
						setProgressState(false)
						screenContent.updateByResponseChangeMode(command.mode)
						view?.updateAfterChangeModeResponse(screenContent)
					},
					launchLazy {
						setProgressState(false)
						view?.showSnackBar(R.string.error)
						router?.navigateToPreviousScreen()
					}
				)
			}

			// The reply's list must be non-empty, since first() is read twice. The repository is
			// updated so later commands use the new address.
			command is UsbCmdGetNetworkAddress -> {
				event.handleResponseIfNotUsed(
					false,
					launchLazy {
						setProgressState(false)
						repository.setCurrentNetworkAddress(command.networkAddressList.first())
						screenContent.networkAddress.originalValue = command.networkAddressList.first()
						view?.setCheckStateNetworkAddress(screenContent.networkAddress)
					},
					launchLazy {
						view?.showSnackBar(R.string.error)
						setProgressState(false)
					}
				)
			}

			command is UsbDuCmdSetTopAngle -> {
				event.handleResponseIfNotUsed(
					false,
					launchLazy {
						setProgressState(false)

						screenContent.angleTop.originalValue = command.angleTop
						view?.setCheckStateAngleTop(screenContent.angleTop)

						screenContent.delta.originalValue = command.angleTop
						view?.setCheckStateAngleDelta(screenContent.delta)
					},
					launchLazy { setProgressState(false) }
				)
			}

			// The confirmed bottom angle becomes the original value, so the field reads as
			// unchanged until edited again.
			command is UsbDuCmdSetBottomAngle -> {
				event.handleResponseIfNotUsed(
					false,
					launchLazy {
						setProgressState(false)
						screenContent.angleBottom.originalValue = command.angleBottom
						view?.setCheckStateAngleBottom(screenContent.angleBottom)
					},
					launchLazy { setProgressState(false) }
				)
			}

			command is UsbDuCmdSetDeltaAngle -> {
				event.handleResponseIfNotUsed(
					false,
					launchLazy {
						setProgressState(false)

						screenContent.angleTop.originalValue = command.delta
						view?.setCheckStateAngleTop(screenContent.angleTop)

						screenContent.delta.originalValue = command.delta
						view?.setCheckStateAngleDelta(screenContent.delta)
					},
					launchLazy { setProgressState(false) }
				)
			}

			// The inclusion delay confirmed by the device becomes the field's original value.
			command is UsbDuCmdSetInclusionDelay -> {
				event.handleResponseIfNotUsed(
					false,
					launchLazy {
						setProgressState(false)
						screenContent.inclusionDelay.originalValue = command.delay
						view?.setCheckStateAngleInclusionDelay(screenContent.inclusionDelay)
					},
					launchLazy { setProgressState(false) }
				)
			}

			// Same pattern for the shutdown delay.
			command is UsbDuCmdSetShutdownDelay -> {
				event.handleResponseIfNotUsed(
					false,
					launchLazy {
						setProgressState(false)
						screenContent.shutdownDelay.originalValue = command.delay
						view?.setCheckStateAngleShutdownDelay(screenContent.shutdownDelay)
					},
					launchLazy { setProgressState(false) }
				)
			}

			// Both ladle delays come from one reply and are set together; a failure is only
			// logged.
			command is UsbDuCmdGetDelayModeLadle -> {
				event.handleResponseIfNotUsed(
					false,
					launchLazy {
						setProgressState(false)
						val response = command.response
						screenContent.inclusionDelayLadle.originalValue = response.delayInclusion
						screenContent.shutdownDelayLadle.originalValue = response.delayShutdown

						view?.setCheckStateAngleInclusionDelayLadle(screenContent.inclusionDelayLadle)
						view?.setCheckStateAngleShutdownDelayLadle(screenContent.shutdownDelayLadle)
					},
					launchLazy {
						setProgressState(false)
						Timber.d("не удалось запросить значение задержек режима \"Ковш\"")
					}
				)
			}
		}
	}

	override fun onClickBtnNavBack() {
		onBackPressed()
	}

	/**
	 * Null or blank input clears the value with no message; non-blank input that fails validation
	 * shows the snackbar and also clears it. For example, text that validateNetworkAddress rejects
	 * leaves currentValue null, and the view then updates the field's check state.
	 */
	override fun onTextChangeNetworkAddress(inputText: String?) {
		val number = screenContent.validateNetworkAddress(inputText)
		if (number == null && !inputText.isNullOrBlank())
			view?.showSnackBar(R.string.network_address_accepts_value_0_199)
		screenContent.networkAddress.currentValue = number
		view?.setCheckStateNetworkAddress(screenContent.networkAddress)
	}

	/**
	 * Same flow as the network address, using the angle validator.
	 */
	override fun onTextChangeAngleTop(inputText: String?) {
		val number = screenContent.validateAngleValue(inputText)
		if (number == null && !inputText.isNullOrBlank())
			view?.showSnackBar(R.string.angle_value_only_1_to_179)
		screenContent.angleTop.currentValue = number
		view?.setCheckStateAngleTop(screenContent.angleTop)
	}

	/**
	 * Bottom angle, with the same validator and message as the top angle.
	 */
	override fun onTextChangeAngleDown(inputText: String?) {
		val number = screenContent.validateAngleValue(inputText)
		if (number == null && !inputText.isNullOrBlank())
			view?.showSnackBar(R.string.angle_value_only_1_to_179)
		screenContent.angleBottom.currentValue = number
		view?.setCheckStateAngleBottom(screenContent.angleBottom)
	}

	/**
	 * The delta uses the angle validator but its own message.
	 */
	override fun onTextChangeDelta(inputText: String?) {
		val number = screenContent.validateAngleValue(inputText)
		if (number == null && !inputText.isNullOrBlank())
			view?.showSnackBar(R.string.delta_value_only_1_to_179)
		screenContent.delta.currentValue = number
		view?.setCheckStateAngleDelta(screenContent.delta)
	}

	/**
	 * The delay fields use validateDelayValue and share one message.
	 */
	override fun onTextChangeInclusionDelay(inputText: String?) {
		val number = screenContent.validateDelayValue(inputText)
		if (number == null && !inputText.isNullOrBlank())
			view?.showSnackBar(R.string.delay_value_only_1_to_65535)
		screenContent.inclusionDelay.currentValue = number
		view?.setCheckStateAngleInclusionDelay(screenContent.inclusionDelay)
	}

	/**
	 * Same as the inclusion delay, for the shutdown delay field.
	 */
	override fun onTextChangeShutdownDelay(inputText: String?) {
		val number = screenContent.validateDelayValue(inputText)
		if (number == null && !inputText.isNullOrBlank())
			view?.showSnackBar(R.string.delay_value_only_1_to_65535)
		screenContent.shutdownDelay.currentValue = number
		view?.setCheckStateAngleShutdownDelay(screenContent.shutdownDelay)
	}

	/**
	 * Ladle delays are held here, and onClickBtnWriteParams later sends them in a single combined
	 * command.
	 */
	override fun onTextChangeInclusionDelayLadle(inputText: String?) {
		val number = screenContent.validateDelayValue(inputText)
		if (number == null && !inputText.isNullOrBlank())
			view?.showSnackBar(R.string.delay_value_only_1_to_65535)
		screenContent.inclusionDelayLadle.currentValue = number
		view?.setCheckStateAngleInclusionDelayLadle(screenContent.inclusionDelayLadle)
	}

	/**
	 * Same as the inclusion ladle delay, for the shutdown ladle field.
	 */
	override fun onTextChangeShutdownDelayLadle(inputText: String?) {
		val number = screenContent.validateDelayValue(inputText)
		if (number == null && !inputText.isNullOrBlank())
			view?.showSnackBar(R.string.delay_value_only_1_to_65535)
		screenContent.shutdownDelayLadle.currentValue = number
		view?.setCheckStateAngleShutdownDelayLadle(screenContent.shutdownDelayLadle)
	}
}
