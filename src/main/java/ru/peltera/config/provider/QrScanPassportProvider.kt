/*
 * Turns a scanned passport QR string into a model_serial label, a sensor type ordinal and a MAC
 * address, and reports them through callbacks. The five regex patterns given to the constructor
 * are compiled lazily. extractFromPassportQr first looks for the MAC address. Only when one is
 * found does it extract the model and the serial number, each in two stages: a full match, then a
 * crop applied to that match. A missing MAC calls error. A missing model or serial still calls
 * success, just with a null label.
 */
package ru.peltera.config.provider

import ru.peltera.config.internal.util.utilFindRegexInString
import ru.peltera.config.model.menu.EscortSensorMenuItem

class QrScanPassportProvider(
    macAddressPattern: String,
    sensorModelPattern: String,
    sensorModelCropPattern: String,
    serialNumberPattern: String,
    serialNumberCropPattern: String
) : QrScanResultProvider {

    /**
     * Each pattern is compiled on first use, so an invalid pattern throws at the first scan rather
     * than at construction.
     */
    private val regExMacAddress: Regex by lazy { Regex(macAddressPattern) }

    private val regExSensorModel: Regex by lazy { Regex(sensorModelPattern) }
    private val regexSensorModelCrop: Regex by lazy { Regex(sensorModelCropPattern) }

    private val regExSerialNumber: Regex by lazy { Regex(serialNumberPattern) }
    private val regExSerialNumberCrop: Regex by lazy { Regex(serialNumberCropPattern) }

    /**
     * success receives, in order, the combined label, the type ordinal and the MAC.
     */
    override fun extractFromPassportQr(qrString: String, success: (String?, Int, String?) -> Unit, error: () -> Unit) {
        val macAddress = utilFindRegexInString(regExMacAddress, qrString)

        if (!macAddress.isNullOrBlank()) {

            val sensorModelAndType = extractSensorModel(qrString)
            val sensorModel = sensorModelAndType.first
            val sensorType = sensorModelAndType.second

            val serialNumber = extractSerialNumber(qrString)

            // The label needs both parts: model "TD" and serial "12345" give "TD_12345". If either
            // part is null, the label is null, while the type and MAC are still passed on.
            val sensorModelSerialNumber: String? = if (sensorModel != null && serialNumber != null) {
                "${sensorModel}_${serialNumber}"
            } else {
                null
            }

            success(sensorModelSerialNumber, sensorType, macAddress)

        } else {
            error()
        }
    }

    /**
     * The numeric code cropped from the model match picks both the prefix and the type. Several
     * codes share a prefix, for example 22 and 112 both give "TD". A code that is not an integer,
     * or is not listed, gives a null prefix with the UNKNOWN ordinal.
     */
    private fun extractSensorModel(qrString: String?): Pair<String?, Int> {
        val modelOnly = utilFindRegexInString(regExSensorModel, qrString)

        return if (!modelOnly.isNullOrBlank()) {
            val sensorModelCrop = utilFindRegexInString(regexSensorModelCrop, modelOnly)
            if (!sensorModelCrop.isNullOrBlank()) {
                val sensorModel = when (sensorModelCrop.toIntOrNull()) {
                    112 -> Pair("TD", EscortSensorMenuItem.Type.TD_BLE.ordinal)
                    44 -> Pair("TL", EscortSensorMenuItem.Type.TL_BLE.ordinal)
                    76 -> Pair("TW", EscortSensorMenuItem.Type.TW_BLE.ordinal)
                    96, 78, 157 -> Pair("BA", EscortSensorMenuItem.Type.BA_BLE.ordinal)
                    22, 124, 126, 144 -> Pair("TD", EscortSensorMenuItem.Type.TD_BLE.ordinal)
                    56, 136 -> Pair("TH", EscortSensorMenuItem.Type.TH_BLE.ordinal)
                    107, 117 -> Pair("I5", EscortSensorMenuItem.Type.I5_BLE.ordinal)
                    145, 34 -> Pair("DU", EscortSensorMenuItem.Type.DU_180_BLE.ordinal)
                    92 -> Pair("TG", EscortSensorMenuItem.Type.ID_TAG.ordinal)
                    else -> {
                        Pair(null, EscortSensorMenuItem.Type.UNKNOWN.ordinal)
                    }
                }

                sensorModel
            } else {
                Pair(null, EscortSensorMenuItem.Type.UNKNOWN.ordinal)
            }
        } else {
            Pair(null, EscortSensorMenuItem.Type.UNKNOWN.ordinal)
        }
    }

    private fun extractSerialNumber(qrString: String?): String? {
        val serialNumberFull = utilFindRegexInString(regExSerialNumber, qrString)
        // The crop pattern only ever sees the substring from the first serial match, not the whole
        // QR string.
        return utilFindRegexInString(regExSerialNumberCrop, serialNumberFull)
    }

}
