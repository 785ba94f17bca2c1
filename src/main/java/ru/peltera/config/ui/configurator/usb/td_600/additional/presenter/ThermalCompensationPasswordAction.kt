/*
 * Turns a password prompt result into the presenter's thermal compensation command. The enable
 * flag is fixed when the action is built, and the password supplied at invocation is passed along
 * with it.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.presenter

import ru.peltera.config.internal.manager.PasswordManager

private class ThermalCompensationPasswordAction(
    private val presenter: Td600UsbAdditionalPresenterImpl,
    private val isThermalCompensationEnabled: Boolean) : (PasswordManager.PasswordState,  String) -> Unit {

    /**
     * Argument order is presenter, password, then flag, so the password always precedes the
     * captured flag.
     */
    override fun invoke(state: PasswordManager.PasswordState, password: String)
        = Td600UsbAdditionalPresenterImpl.`onOffThermalCompensationCheckedChange$sendCmdSetThermalCompensation`(
            presenter, password, isThermalCompensationEnabled)
}
