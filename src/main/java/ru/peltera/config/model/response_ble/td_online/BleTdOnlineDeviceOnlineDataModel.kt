/*
 * Collects parsed BLE response parameters into nullable fields that start as null. Protected
 * setters let only this class and its subclasses write them, and handleParam does the writing.
 * BleRespTdOnlineGetOnlineData delegates its parsing to an instance of this class, and
 * BleTdOnlineAllDataModel extends it. Each handleParam call takes one key/value pair, and every
 * recognised key overwrites its field. A later pair with the same key therefore wins, and an
 * unparseable number resets the field to null.
 */
package ru.peltera.config.model.response_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleResponse

open class BleTdOnlineDeviceOnlineDataModel : BaseBleResponse() {

    /**
     * Set from key "HK"; key "LK" fills empty below.
     */
    var full: Int? = null
        protected set

    var empty: Int? = null
        protected set

    var serialNumber: Int? = null
        protected set

    /**
     * Parsed as a Long from "TS", so values beyond the Int range still fit.
     */
    var unixTime: Long? = null
        protected set


    var uid: String? = null
        protected set

    var angle: Int? = null
        protected set

    var cnt: Int? = null
        protected set

    var deviceId: String? = null
        protected set

    var level: Int? = null
        protected set

    var temperature: Int? = null
        protected set

    /**
     * Parsed with toFloatOrNull from "VB", so a comma decimal such as "3,7" yields null.
     */
    var vbat: Float? = null
        protected set

    var fwVersion: Int? = null
        protected set

    var mode: Int? = null
        protected set


    var accessPoint: String? = null
        protected set

    var serverSyncTime: String? = null
        protected set

    var engineOff: Int? = null
        protected set

    var engineOn: Int? = null
        protected set

    var gsmPinCode: Int? = null
        protected set

    var satellitesCount: String? = null
        protected set

    var gps: String? = null
        protected set

    var isMessaging: Int? = null
        protected set

    var url: String? = null
        protected set

    var periodInterval: Int? = null
        protected set

    var gsmServerPassword: String? = null
        protected set

    var thresholdAngleForMessage: Int? = null
        protected set

    var hdop: String? = null
        protected set

    var imei: String? = null
        protected set

    /**
     * lat1 and lon1 are parsed as Float, while lat2 and lon2 keep the raw string, so only the
     * first pair reads null on bad input.
     */
    var lat1: Float? = null
        protected set

    var lat2: String? = null
        protected set

    var lon1: Float? = null
        protected set

    var lon2: String? = null
        protected set

    var minPeriodInterval: Int? = null
        protected set

    var factorInterval: Int? = null
        protected set

    var port: Int? = null
        protected set

    var isRoaming: Int? = null
        protected set

    /**
     * Raw text of the "RSSI" key, stored without parsing.
     */
    var gsm: String? = null
        protected set

    /**
     * Parsed as an Int from "SPWD", so a value with leading zeros such as "0123" comes back as
     * 123.
     */
    var serverAccessPassword: Int? = null
        protected set

    var typeConnection: String? = null
        protected set

    var userName: String? = null
        protected set

    var thresholdSpeedForMessage: Int? = null
        protected set


    /**
     * Keys match exactly and case-sensitively. Int, Long and Float fields use the OrNull parsers,
     * so empty or non-numeric text stores null instead of throwing. Text fields store the value as
     * given.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean {
        when (param) {
            "HK" -> full = value.toIntOrNull()
            "LK" -> empty = value.toIntOrNull()
            "SE" -> serialNumber = value.toIntOrNull()
            "TS" -> unixTime = value.toLongOrNull()


            "UD" -> deviceId = value
            "UA" -> angle = value.toIntOrNull()
            "UL" -> level = value.toIntOrNull()
            "US" -> cnt = value.toIntOrNull()
            "UT" -> temperature = value.toIntOrNull()
            "VB" -> vbat = value.toFloatOrNull()


            "VV" -> fwVersion = value.toIntOrNull()
            "WM" -> mode = value.toIntOrNull()

            "APN" -> accessPoint = value
            "NTP" -> serverSyncTime = value
            "OFK" -> engineOff = value.toIntOrNull()
            "ONK" -> engineOn = value.toIntOrNull()
            "PIN" -> gsmPinCode = value.toIntOrNull()
            "SIU" -> satellitesCount = value
            "SNR" -> gps = value
            "UBB" -> isMessaging = value.toIntOrNull()
            "URL" -> url = value
            "AINT" -> periodInterval = value.toIntOrNull()
            "APWD" -> gsmServerPassword = value
            "DCOG" -> thresholdAngleForMessage = value.toIntOrNull()
            "HDOP" -> hdop = value
            "IMEI" -> imei = value
            "LAT1" -> lat1 = value.toFloatOrNull()
            "LAT2" -> lat2 = value
            "LON1" -> lon1 = value.toFloatOrNull()
            "LON2" -> lon2 = value
            "MINT" -> minPeriodInterval = value.toIntOrNull()
            "MULT" -> factorInterval = value.toIntOrNull()
            "PORT" -> port = value.toIntOrNull()
            "ROUM" -> isRoaming = value.toIntOrNull()
            "RSSI" -> gsm = value
            "SPWD" -> serverAccessPassword = value.toIntOrNull()
            "TYPE" -> typeConnection = value
            "UUID" -> uid = value
            "UNAME" -> userName = value
            "DSPEED" -> thresholdSpeedForMessage = value.toIntOrNull()


            else -> return false
        }
        // Returns true for any matched key, even when parsing stored null; only unmatched keys
        // return false.
        return true
    }

}
