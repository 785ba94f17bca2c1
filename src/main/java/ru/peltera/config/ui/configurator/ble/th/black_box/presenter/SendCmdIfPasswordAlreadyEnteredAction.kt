/*
 * Adapts a command sender into a no-argument action that passes null, ignores the sender's result
 * and always returns true.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

internal class SendCmdIfPasswordAlreadyEnteredAction(
    private val sendCommand: (String?) -> Boolean
) : () -> Boolean {
    override fun invoke(): Boolean {
        sendCommand.invoke(null); return true
    }
}
