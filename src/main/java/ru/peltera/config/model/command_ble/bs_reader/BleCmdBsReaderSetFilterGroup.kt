/*
 * Builds an "SI" request from an optional password, the filter state, and one major and one minor
 * field per FilterGroup, with each value written as four hex digits. List order sets the index in
 * the MJn and MNn names, so the first group becomes MJ0 and MN0. The reply is appended chunk by
 * chunk until it ends with the command suffix, and it succeeds when it contains "AIO".
 */
package ru.peltera.config.model.command_ble.bs_reader

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.FilterGroup

class BleCmdBsReaderSetFilterGroup(
    private val password: String?,
    private val myList: List<FilterGroup>,
    private val stateFilter: Int,
) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        val command = StringBuilder()
        command.append("SI")
        // The PW field is left out entirely when no password is given.
        if (password != null) {
            command.append(",PW:1:$password")
        }
        command.append(",FS:1:${stateFilter}")

        // The index gives each field name its group position; an empty list sends only the SI
        // header, the PW and FS fields, and the suffix.
        var index = 0
        myList.forEach { filterGroup ->
            // значения переводятся в hex, дополненный нулями до 4 символов
            val major: Int? = if (filterGroup.major != "") {
                // toInt() throws NumberFormatException on non-numeric text, and that exception
                // leaves formCommandToSend.
                filterGroup.major?.toInt()
            } else null
            // Pads to four hex digits by range: for example, 300 is 12c and becomes 012c, and 10
            // becomes 000a.
            val majorString: String = if (major != null && major in 0..15) {
                "000${major.toString(16)}"
            } else if (major != null && major in 16..255) {
                "00${major.toString(16)}"
            } else if (major != null && major in 256..4095) {
                "0${major.toString(16)}"
            } else if (major != null && major in 4096..65535) {
                major.toString(16)
            } else {
                "null"
            }
            // An empty major is sent as 0000 rather than through majorString.
            if(filterGroup.major =="" ){
                command.append(",MJ$index:1:0000")
            }else{
                command.append(",MJ$index:1:$majorString")
            }

            val minor: Int? = if (filterGroup.minor != "") {
                filterGroup.minor?.toInt()
            } else null
            val minorString: String = if (minor != null && minor in 0..15) {
                "000${minor.toString(16)}"
            } else if (minor != null && minor in 16..255) {
                "00${minor.toString(16)}"
            } else if (minor != null && minor in 256..4095) {
                "0${minor.toString(16)}"
            } else if (minor != null && minor in 4096..65535) {
                minor.toString(16)
            } else {
                "null"
            }
            // The same rule applies to minor: empty text is sent as 0000.
            if(filterGroup.minor ==""){
                command.append(",MN$index:1:0000")
            }else{
                command.append(",MN$index:1:$minorString")
            }
            index += 1
        }
        // The same suffix closes the request and is what isThisACompleteResponse waits for at the
        // end of the reply.
        command.append(getCommandSuffix())
        return (command.toString())
    }


    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdBsReaderSetFilterGroup
    }

    override fun getResponseString(): String {
        return getSensorResponse().toString()
    }

    override fun updateSensorResponse(partOfResponse: String) {
        getSensorResponse().append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        return getSensorResponse().endsWith(getCommandSuffix())
    }

    override fun isSuccessResponse(): Boolean {
        return getSensorResponse().toString().contains("AIO", ignoreCase = true)    // чисто change
    }
    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
