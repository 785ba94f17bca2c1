/*
 * Builds the TD-Q encryption-mode write command and checks the reply gathered in the inherited
 * sensorResponse buffer.
 */
package ru.peltera.config.model.command_ble.td_q

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**

 SX,EM:1:1,PW:1:<password>
 SEO

 */
class BleCmdTdQSetEncryption(val password: String, val encryption: Int) : BaseBleCommand() {
    /**
     * Example: encryption 1 with password 0000 gives SX,EM:1:1,PW:1:0000 followed by the suffix.
     */
    override fun formCommandToSend() =
        "SX,EM:1:$encryption,PW:1:$password${commandSuffix}"

    /**
     * Any other instance of this class qualifies, whatever its encryption value.
     */
    override fun canIReplace(otherCommand: IBleCommand) =
        otherCommand is BleCmdTdQSetEncryption

    override fun getResponseString() = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse() =
        sensorResponse.endsWith(commandSuffix)

    /**
     * Success means SEO appears anywhere in the reply, ignoring letter case.
     */
    override fun isSuccessResponse() =
        getResponseString().contains("SEO", true)

    override fun canInterrupt(otherCommand: IBleCommand) = false

    override fun sendToUIEveryResponse() = false
}
