/*
 * Base for sensor menu entries, holding resource ids, a device name prefix, an active flag and a
 * mutable id.
 */
package ru.peltera.config.model.menu

abstract class EscortSensorMenuItem(
    var id: Int,
    val name: Int,
    val abbreviation: Int,
    val imageRes: Int,
    val deviceStartWith: String,
    val isActive: Boolean
){

    /**
     * Entries take their id from ordinal, so inserting or reordering constants shifts every later
     * id; TD_USB currently gives 7.
     */
    enum class Type {
        QR_SCAN,
        TD_BLE,
        TL_BLE,
        DU_180_BLE,
        TW_BLE,
        TDQ_BLE,
        BA_BLE,
        TD_USB,
        DU_180_USB,
        TD_ONLINE_USB,
        DGV_200_USB,
        ADVERT_BASE_USB,
        TH_BLE,
        TD_600_USB,
        TD_100_USB,
        TD_150_USB,
        TD_500_USB,
        I5_BLE,
        ID_TAG,
        TD_ONLINE_BLE,
        UNKNOWN
    }
}
