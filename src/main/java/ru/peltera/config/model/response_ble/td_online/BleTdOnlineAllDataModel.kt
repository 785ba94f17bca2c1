package ru.peltera.config.model.response_ble.td_online

/**
 * Extends the online-data model to reuse its fields and protected setters. The parsing table below
 * repeats the parent's rather than delegating to it.
 */
class BleTdOnlineAllDataModel : BleTdOnlineDeviceOnlineDataModel() {

    //Передаются данные:
    // UD - device id, VV - fw version, APN - точка доступа, SNR \ SIU - геолокация
    //WM - режим, ONK \ OFK - счётчики моточасов, PORT - порт
    //NTP - сервер времени , VB - напряжение батареи , SE - заводской номер, PIN - пин код модема,
    // LAT & LON - Координаты

//Также обновлёнными полями
//HK - макс уровень, LK - мин уровень, UL - уровень, UT - температура, UA - угол наклона, US - счётчик

    val encryptionAdvertising: Boolean? = null

    /**
     * This table replaces the parent's entirely and never calls super. A key added only to the
     * parent is therefore reported here as unhandled (false). Numbers outside Int range, or
     * non-numeric text, store null.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean {
        when (param) {
            "HK" -> full = value.toIntOrNull()
            "LK" -> empty = value.toIntOrNull()
            "SE" -> serialNumber = value.toIntOrNull()
            "TS" -> unixTime = value.toLongOrNull()
            "UA" -> angle = value.toIntOrNull()
            "UD" -> deviceId = value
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
        return true
    }

}
