/*
 * Wraps a possibly null array of FlsInfoData records, compares and hashes it by content, and gives
 * indexed access to the items.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.data

data class FlsInfoDataCollection(val info: Array<FlsInfoData>?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FlsInfoDataCollection

        if (info != null) {
            if (other.info == null) return false
            if (!info.contentEquals(other.info)) return false
        } else if (other.info != null) return false

        return true
    }

    override fun hashCode() = info?.contentHashCode() ?: 0
    fun isNullOrEmpty() = info.isNullOrEmpty()
    /**
     * containOnlyOneItem, get and items assume info is non-null and throw a NullPointerException
     * otherwise, so callers should check isNullOrEmpty first.
     */
    fun containOnlyOneItem() = info!!.size == 1
    operator fun get(index: Int): FlsInfoData = info!![index]
    fun items(): Array<FlsInfoData> = info!!
}
