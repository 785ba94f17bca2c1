/*
 * Writes a conversion table to the sensor as one "SF" request holding the password and numbered
 * level and fuel pairs. The reply is collected until it ends with the command suffix. A reply
 * containing AFO or AFE, ignoring case, counts as success.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine

class BleCmdTDInstallConversionTable(
    val password: String,
    private val tableItems: List<TarirLine>?
) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        val commandBuilder = StringBuilder("SF")
        commandBuilder.append(",PW:1:$password")
        // Row numbers start at 1. Rows (level 0, fuel 0) and (level 100, fuel 50) give
        // ",FL1:1:0,FT1:1:0,FL2:1:100,FT2:1:50". A null or empty list sends only the password.
        tableItems?.forEachIndexed { index, it ->
            commandBuilder.append(",FL${index + 1}:1:${it.level}")
            commandBuilder.append(",FT${index + 1}:1:${it.fuel}")
        }
        return commandBuilder.append(commandSuffix).toString()
    }

    /**
     * Any other table upload qualifies for replacement, whatever its rows.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTDInstallConversionTable

    override fun getResponseString(): String = this.sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean =
        responseString.contains("AFO", true)||responseString.contains("AFE", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean =  false

    override fun sendToUIEveryResponse(): Boolean = false
}
