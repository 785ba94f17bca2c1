/*
 * Parses a QR string, reporting name, type key and MAC, or error.
 */
package ru.peltera.config.provider

interface QrScanResultProvider {

    fun extractFromPassportQr(
        qrString: String,
        success: (String?, Int, String?) -> Unit,
        error: () -> Unit
    )
}
