/*
 * Computes a hex HMAC-SHA256 of a token, keyed by the minute of a timestamp in UTC.
 * encodeTokenSHA256 formats the time, hexToAscii turns its digits into key characters, and encode
 * runs the MAC over the US-ASCII bytes of key and token.
 */
package ru.peltera.config.internal.util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

fun encodeTokenSHA256(timeStampMillis: Long, firebaseToken: String): String {
    val simpleDateFormat = SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault())
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    // The digits of the UTC time are read as hex pairs and turned into the HMAC key
    val asciiTime = simpleDateFormat.format(timeStampMillis).toString().replace("\\D".toRegex(), "")
    return encode(hexToAscii(asciiTime), firebaseToken)
}

private fun encode(key: String, data: String): String {
    val sha256_HMAC = Mac.getInstance("HmacSHA256")
    val secretKey = SecretKeySpec(key.toByteArray(Charsets.US_ASCII), "HmacSHA256")
    sha256_HMAC.init(secretKey)
    return sha256_HMAC.doFinal(data.toByteArray(Charsets.US_ASCII)).toHexString()
}

private fun hexToAscii(hexStr: String): String {
    val output = StringBuilder("")
    var i = 0
    while (i < hexStr.length) {
        val str = hexStr.substring(i, i + 2)
        // Each two-digit pair is read as hex, so "14" becomes char code 20; the twelve digits of a
        // formatted time give six characters.
        output.append(str.toInt(16).toChar())
        i += 2
    }
    return output.toString()
}
