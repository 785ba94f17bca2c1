/*
 * Turns a password prompt result into the presenter's transmit-angle command, sending the supplied
 * password together with the checked flag captured at construction.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.presenter

import ru.peltera.config.internal.manager.PasswordManager

private class TransmitAnglePasswordAction(
    private val presenter: Td600UsbAdditionalPresenterImpl,
    private val isChecked: Boolean) : (PasswordManager.PasswordState, String) -> Unit
{
    override fun invoke(state: PasswordManager.PasswordState, password: String)
    {
        // The captured flag fills both boolean arguments, placed before and after the password.
        Td600UsbAdditionalPresenterImpl.`onTransmitAngleCheckedChange$sendCmdSetTransmitAngle`(
            presenter, isChecked, password, isChecked)
    }
}
