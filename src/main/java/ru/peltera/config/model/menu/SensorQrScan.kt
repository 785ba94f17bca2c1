/*
 * QR scan entry with id 0, the first Type constant, using one string for both name and
 * abbreviation.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class SensorQrScan : BleSensorMenuItem(
    id = EscortSensorMenuItem.Type.QR_SCAN.ordinal,
    name = R.string.qr_scan,
    abbreviation = R.string.qr_scan,
    imageRes = R.drawable.ic_qr_code_scan,
    deviceStartWith = "",
    isActive = true
)
