/*
 * Builds one command that writes three fields for a single cell: network address, cell function
 * and the sensor cell number to read. It then collects the sensor's reply in the inherited
 * sensorResponse buffer until the reply ends with commandSuffix. Success depends only on the "ANO"
 * marker appearing anywhere in the buffer.
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSEnableLLSParam(
    val llsParamSetId: Int,
    val password: String?,
    val cellNumber: Int,
    val networkAddress: Int,
    val cellFunction: Int,
    val sensorCellNumber: Int,
) : BaseBleCommand() {

    /**
     * 1 Пароль;
     * 2 Включено/отключено использование параметров управления;
     * 3 Номер ячейки;
     * 4 Сетевой адрес;
     * 5 Функция ячейки;
     * 6 Номер ячейки/параметра для чтения с устройства.
     */
    override fun formCommandToSend(): String {
        val command = StringBuilder()
        command.append("SN")
        password?.let {
            command.append(",PW:1:$password")
        }
        // All three fields carry the same cellNumber index. For example, cell 3, address 10,
        // function 1 and sensor cell 4 give ",NA3:1:10,NF3:1:1,NDA3:1:4" before the suffix.
        command.append(",NA$cellNumber:1:$networkAddress")
            .append(",NF$cellNumber:1:$cellFunction")
            .append(",NDA$cellNumber:1:$sensorCellNumber")
            .append(commandSuffix)
        return command.toString()
    }

    override fun getResponseString(): String =
        sensorResponse.toString()

    /**
     * Matching ignores case; because "ANO" is checked first, a reply containing both markers is
     * still a success.
     */
    override fun isSuccessResponse() = when {
        sensorResponse.toString().contains("ANO", true) -> true
        sensorResponse.toString().contains("ANE", true) -> false
        else -> false
    }

    /**
     * Any other instance of this class matches, whatever its field values.
     */
    override fun canIReplace(otherCommand: IBleCommand) = otherCommand is BleCmdBSEnableLLSParam
    override fun sendToUIEveryResponse() = false
    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.toString().endsWith(commandSuffix, true)

    override fun canInterrupt(otherCommand: IBleCommand) = false
}
