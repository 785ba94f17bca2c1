/*
 * Polls a USB sensor for its model and infers the model from the byte length of the reply. For
 * ADVERT_BASE_USB the request uses code a6 and address 0, and the reply is incomplete until it
 * holds 156 bytes. Every other deviceType uses f0 with the first entry of networkAddressList, and
 * its first reply counts as complete. sensorModel reads fullResponse, so it only makes sense after
 * collection. validateResponse then checks that model against an expected family ordinal.
 */
package ru.peltera.config.model.command_usb

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.model.menu.EscortSensorMenuItem

import timber.log.Timber

/**
 * Опрос модели датчика по USB
 */
class UsbCmdCheckSensorModel(
    val deviceType: Int, // ordinal из EscortSensorMenuItem.Type
    val networkAddressList: List<Int>
) : BaseUsbCommand() {

    /**
     * deviceType is compared with an enum ordinal, so reordering EscortSensorMenuItem.Type changes
     * which code is chosen.
     */
    override val command: String =
        if (deviceType == EscortSensorMenuItem.Type.ADVERT_BASE_USB.ordinal) "a6"
        else "f0"

    override fun formCommandToSend(): String {
        // For types other than ADVERT_BASE_USB, first() throws on an empty list, and only the
        // first address is ever used.
        val i = if (deviceType == EscortSensorMenuItem.Type.ADVERT_BASE_USB.ordinal) 0
                else networkAddressList.first()
        return formCommand(
            commandPrefix,
            i,
            command,
            specialSymbols = null,
            content = null
        )
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        return otherCommand is UsbCmdCheckSensorModel
    }

    override fun isThisACompleteResponse(): Boolean {
        return if (deviceType == EscortSensorMenuItem.Type.ADVERT_BASE_USB.ordinal) fullResponse.size >= 156
        else true
    }

    override fun isSuccessResponse(): Boolean {
        return fullResponseStructure.command == command
    }

    // Модель определяется по длине ответа
    val sensorModel: EscortSensorMenuItem.Type get() {
        val responseBytesCount = fullResponse.size
        Timber.d("responseBytesCount=$responseBytesCount")
        // Only these exact lengths map to a model; for example, a 29-byte reply gives TD_150_USB.
        // Other lengths fall through.
        when (responseBytesCount) {
            24 -> return EscortSensorMenuItem.Type.TD_100_USB
            25 -> return EscortSensorMenuItem.Type.TD_500_USB
            29 -> return EscortSensorMenuItem.Type.TD_150_USB
            45 -> return EscortSensorMenuItem.Type.TD_600_USB
            28 -> return EscortSensorMenuItem.Type.DU_180_USB
        }

        // Any length of 156 or more is ADVERT_BASE_USB, the same threshold used for completion;
        // every other length is UNKNOWN.
        if (responseBytesCount >= 156) return EscortSensorMenuItem.Type.ADVERT_BASE_USB

        return EscortSensorMenuItem.Type.UNKNOWN
    }

    fun validateResponse(expectedSensorFamily: Int, sensorModel: EscortSensorMenuItem.Type): Boolean {
        Timber.d("expectedSensorFamily=$expectedSensorFamily | sensorModel=${sensorModel.name}")
        // TD_USB accepts any of the four TD models. DU_180_USB and ADVERT_BASE_USB require the
        // model's ordinal to equal the expected one. Any other expectedSensorFamily returns false.
        when (expectedSensorFamily) {
            EscortSensorMenuItem.Type.TD_USB.ordinal -> {
                when (sensorModel) {
                    EscortSensorMenuItem.Type.TD_100_USB,
                    EscortSensorMenuItem.Type.TD_150_USB,
                    EscortSensorMenuItem.Type.TD_500_USB,
                    EscortSensorMenuItem.Type.TD_600_USB -> return true
                    else -> {}
                }
            }
            EscortSensorMenuItem.Type.DU_180_USB.ordinal -> {
                if (expectedSensorFamily == sensorModel.ordinal) return true
            }
            EscortSensorMenuItem.Type.ADVERT_BASE_USB.ordinal -> {
                if (expectedSensorFamily == sensorModel.ordinal) return true
            }
        }
        return false
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
