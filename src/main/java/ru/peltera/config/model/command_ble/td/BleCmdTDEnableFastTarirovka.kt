/*
 * Builds the "SF" request, which may carry a password, and collects the sensor's reply until it
 * ends with the command suffix. Each reply fragment is appended through updateSensorResponse. A
 * finished reply counts as successful when it contains AFO or AFE, ignoring case.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDEnableFastTarirovka(val password : String?) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        val commandBuilder=StringBuilder("SF")
        // A null, empty or blank password leaves the field out, so the request is just "SF" plus
        // the suffix. A password "1234" gives "SF,PW:1:1234".
        if(!password.isNullOrBlank()) commandBuilder.append(",PW:1:$password")
        return commandBuilder.append(commandSuffix).toString()
    }

    /**
     * Any queued instance of this class qualifies for replacement, whatever its password.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTDEnableFastTarirovka

    override fun getResponseString(): String = this.sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean = responseString.contains("AFO", true)||responseString.contains("AFE", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean =  false

    override fun sendToUIEveryResponse(): Boolean = false
}
