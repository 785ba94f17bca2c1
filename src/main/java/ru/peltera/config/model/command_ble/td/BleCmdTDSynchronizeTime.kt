/*
 * Sets the sensor clock with an "ST" request that carries a Unix timestamp and an optional
 * password. The reply is gathered until it ends with the command suffix and counts as successful
 * when it contains ATO, ignoring case.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDSynchronizeTime(val unixTime: Long, private val password : String?) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        val commandBuilder = StringBuilder()
        commandBuilder.append("ST,TS:1:$unixTime")
        // Only null omits the password; unlike the fast-tarirovka command, an empty string still
        // adds ",PW:1:". Time 1700000000 with password "abc" gives "ST,TS:1:1700000000,PW:1:abc"
        // plus the suffix.
        if(password!=null) commandBuilder.append(",PW:1:$password")
        return commandBuilder.append(commandSuffix).toString()
    }

    /**
     * Any other time-sync command qualifies, whatever its timestamp.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTDSynchronizeTime

    override fun getResponseString(): String = this.sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean = responseString.contains("ATO", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean =  false

    override fun sendToUIEveryResponse(): Boolean = false
}
