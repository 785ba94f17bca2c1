package ru.peltera.config.data.ble

import ru.peltera.config.internal.util.convertStringToSensorResponse

/**
 * Класс для хранения текущего развернутого сообщения по Bluetooth
 */
class  BleResponse{
    var responseStr = ""
        private set

    /**
     * Chunks arrive in pieces, so each one is appended to the buffer and anything before the first
     * "AG" is then dropped.
     */
    fun update( newResponse: String){
        responseStr = removeUnnecessaryResponse( responseStr + newResponse)
    }

    /**
     * Complete only when the buffer ends with "\r" and holds "AG" with that exact case.
     */
    fun isFullResponse() = responseStr.endsWith("\r", true) && responseStr.contains("AG")

    fun clear() {
        responseStr = ""
    }

    fun getSensorResponse() = convertStringToSensorResponse(responseStr)

    /**
     * True only for buffer lengths 40..59, e.g. 45 / 20 = 2.
     */
    fun needUpdateRssi() = (responseStr.length/20 == 2)

    /**
     * Удостоверяемся, что сообщения в ответе содержит только сообщения начиная с AGXXYY, отбрасываем все лишние вначале.
     */
    private fun removeUnnecessaryResponse(response: String): String {
        val indexStartAG = response.indexOf("AG", 0, true)
        // 0 means the buffer already starts at "AG". -1 keeps everything so a marker split across
        // chunks can still join.
        if (indexStartAG <= 0) return response

        return response.substring(indexStartAG)
    }

    override fun toString(): String {
        return "bleResponse = $responseStr"
    }

}
