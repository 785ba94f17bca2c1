/*
 * Parses a passport QR string with four regexes built from the constructor patterns. A MAC match
 * is required, and without one only error runs. Otherwise the sensor model is narrowed to a
 * two-letter code mapped to a Type ordinal. Success then gets a "model_serial" name, which is null
 * unless both parts are found, along with the ordinal and the MAC.
 */
package ru.peltera.config.provider

import ru.peltera.config.internal.util.utilFindRegexInString
import ru.peltera.config.model.menu.EscortSensorMenuItem

class QrScanResultOldProvider(
    macAddressPattern: String,
    sensorModelPattern: String,
    sensorModelCropPattern: String,
    serialNumberPattern: String
) : QrScanResultProvider {

    /**
     * Compiled lazily, so a malformed pattern throws on the first scan rather than at
     * construction.
     */
    private val regExMacAddress by lazy { Regex(macAddressPattern) }
    private val regExSensorModel by lazy { Regex(sensorModelPattern) }
    private val regexSensorModelCrop by lazy { Regex(sensorModelCropPattern) }
    private val regExSerialNumber by lazy { Regex(serialNumberPattern) }

    override fun extractFromPassportQr(
        qrString: String,
        success: (String?, Int, String?) -> Unit,
        error: () -> Unit
    ) {
        val macAddress = utilFindRegexInString(regExMacAddress, qrString)
        // A null or blank MAC match is the only path to error, and success is then not called.
        if (macAddress.isNullOrBlank()) {
            error()
            return
        }

        val (sensorModel, sensorKey) = extractSensorModel(qrString)
        val serialNumber = extractSerialNumber(qrString)

        // For example, model "TD" and serial "12345" give "TD_12345". If either is null the name
        // is null, but the key and MAC are still reported.
        val sensorModelAndSerialNumber = if (sensorModel != null && serialNumber != null) {
            "${sensorModel}_$serialNumber"
        } else null

        success(
            sensorModelAndSerialNumber,
            sensorKey,
            macAddress
        )
    }

    private fun extractSensorModel(qrString: String): Pair<String?, Int> {
        val sensorModel = utilFindRegexInString(regExSensorModel, qrString)
        if (sensorModel.isNullOrBlank())
            return Pair(null, EscortSensorMenuItem.Type.UNKNOWN.ordinal)

        // The crop regex runs on the first match, not on the whole QR string.
        val sensorModelCrop = utilFindRegexInString(regexSensorModelCrop, sensorModel)
        if (sensorModelCrop.isNullOrBlank())
            return Pair(null, EscortSensorMenuItem.Type.UNKNOWN.ordinal)

        // "BS" shares BA_BLE with "BA" but keeps its own code in the name. Unrecognised codes give
        // a null name and UNKNOWN.
        return when (sensorModelCrop) {

            "BA" -> Pair("BA", EscortSensorMenuItem.Type.BA_BLE.ordinal)
            "BS" -> Pair("BS", EscortSensorMenuItem.Type.BA_BLE.ordinal)
            "DU" -> Pair("DU", EscortSensorMenuItem.Type.DU_180_BLE.ordinal)
            "I5" -> Pair("I5", EscortSensorMenuItem.Type.I5_BLE.ordinal)
            "TD" -> Pair("TD", EscortSensorMenuItem.Type.TD_BLE.ordinal)
            "TH" -> Pair("TH", EscortSensorMenuItem.Type.TH_BLE.ordinal)
            "TL" -> Pair("TL", EscortSensorMenuItem.Type.TL_BLE.ordinal)
            "TO" -> Pair("TO", EscortSensorMenuItem.Type.TD_ONLINE_BLE.ordinal)
            "TQ" -> Pair("TQ", EscortSensorMenuItem.Type.TDQ_BLE.ordinal)
            "TG" -> Pair("TG", EscortSensorMenuItem.Type.ID_TAG.ordinal)
            "TW" -> Pair("TW", EscortSensorMenuItem.Type.TW_BLE.ordinal)
            else -> Pair(null, EscortSensorMenuItem.Type.UNKNOWN.ordinal)
        }
    }

    private fun extractSerialNumber(qrString: String): String? {
        // Drops the first seven characters of the match, e.g. "SN:0000123" becomes "123". A match
        // shorter than seven characters makes removeRange throw.
        return utilFindRegexInString(regExSerialNumber, qrString)?.removeRange(0..6)
    }
}
