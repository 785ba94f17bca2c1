/*
 * Defines what this screen's presenter must accept beyond the inherited MVP lifecycle and view
 * callbacks: setters for progress, communication and password state, and handlers for USB command
 * responses and service events.
 */
package ru.peltera.config.ui.configurator.usb.td.additional_features.presenter

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.td.additional_features.route.TdUsbAdditionalRouter
import ru.peltera.config.ui.configurator.usb.td.additional_features.view.TdUsbAdditionalView

interface TdUsbAdditionalPresenter : IBaseMvpPresenter<TdUsbAdditionalView, TdUsbAdditionalRouter>, TdUsbAdditionalView.PresenterCallback {
	fun setProgressState(state: Boolean)

	fun setCommunicatingState(state: Boolean)

	/**
	 * The password may be null, matching the nullable currentPassword kept by the screen model.
	 */
	fun setPasswordValue(password: String?)

	fun setPasswordState(state: PasswordManager.PasswordState)

	fun handleServiceCommandResponse(event: UsbCommandEvent)

	fun handleServiceEvent(event: UsbServiceEvent)
}
